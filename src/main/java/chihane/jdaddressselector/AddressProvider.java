/*
 * Contract for loading an address one level at a time: provinces first, then cities, counties and
 * streets, each by the id of the level above, with every result going to the given receiver.
 */
package chihane.jdaddressselector;

import chihane.jdaddressselector.model.City;
import chihane.jdaddressselector.model.County;
import chihane.jdaddressselector.model.Province;
import chihane.jdaddressselector.model.Street;

/**
 * Loads each level of an address and hands it to the receiver.
 */
public interface AddressProvider {

    void loadProvinces(AddressReceiver<Province> addressReceiver);

    void loadCities(int provinceId, AddressReceiver<City> addressReceiver);

    void loadCounties(int cityId, AddressReceiver<County> addressReceiver);

    void loadStreets(int countyId, AddressReceiver<Street> addressReceiver);
}
