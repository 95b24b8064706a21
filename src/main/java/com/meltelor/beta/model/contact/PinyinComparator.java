package com.meltelor.beta.model.contact;

import android.text.TextUtils;

import java.util.Comparator;

/*
 * 排序依据：@ > A-Z > #
 */
@SuppressWarnings("rawtypes")
public class PinyinComparator implements Comparator {
    @Override
    public int compare(Object o1, Object o2) {
        return compareContacts((ContactBean) o1, (ContactBean) o2);
    }

    /**
     * Order: null contacts first, then empty sort strings, then "@", then other strings by
     * String.compareTo, with "#" last. Example: "@" against "A" gives -1, and "#" against "Z"
     * gives 1. Two nulls, two empty strings or two equal strings give 0.
     */
    public int compareContacts(ContactBean o1, ContactBean o2) {
        if (o1 == null) {
            return o2 == null ? 0 : -1;
        } else if (o2 == null) {
            return 1;
        }

        String a = o1.getSortString();
        String b = o2.getSortString();
        if (TextUtils.isEmpty(a)) {
            return TextUtils.isEmpty(b) ? 0 : -1;
        } else if (TextUtils.isEmpty(b)) {
            return 1;
        }

        if (a.equals(b)) {
            return 0;
        } else if (o1.getSortString().equals("@") || o2.getSortString().equals("#")) {
            return -1;
        } else if (o1.getSortString().equals("#") || o2.getSortString().equals("@")) {
            return 1;
        }
        return a.compareTo(b);
    }
}
