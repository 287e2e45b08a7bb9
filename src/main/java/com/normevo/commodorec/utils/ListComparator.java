/*
 * Orders users by name, ignoring case; a null name on either side throws.
 */
package com.normevo.commodorec.utils;

import com.normevo.commodorec.model.User;

import java.util.Comparator;

public class ListComparator implements Comparator<User> {

    @Override
    public int compare(User lhs, User rhs) {
        return lhs.getName().compareToIgnoreCase(rhs.getName());
    }
}
