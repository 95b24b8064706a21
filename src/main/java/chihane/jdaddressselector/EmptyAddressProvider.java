/*
 * An AddressProvider whose four load methods return without calling the receiver they get, so a
 * caller waiting on it receives no provinces, cities, counties or streets. The Context argument is
 * not kept.
 */
package chihane.jdaddressselector;

import android.content.Context;

import chihane.jdaddressselector.model.City;
import chihane.jdaddressselector.model.County;
import chihane.jdaddressselector.model.Province;
import chihane.jdaddressselector.model.Street;

public class EmptyAddressProvider implements AddressProvider {

    public EmptyAddressProvider(Context context) {
    }

    @Override
    public void loadProvinces(AddressReceiver<Province> addressReceiver) {

    }

    @Override
    public void loadCities(int provinceId, AddressReceiver<City> addressReceiver) {

    }

    @Override
    public void loadCounties(int cityId, AddressReceiver<County> addressReceiver) {

    }

    @Override
    public void loadStreets(int countyId, AddressReceiver<Street> addressReceiver) {

    }
}
