/*
 * Orders nations with starred ones first, then by name, with nameless or null entries last.
 */
package com.rallevio.earthvr.util;

import com.rallevio.earthvr.bean.Nation;

import java.util.Comparator;

/**
 * Country list sorting
 *
 * */
public class NationSort implements Comparator<Nation> {

    @Override
    public int compare(Nation nation, Nation nation1) {
        try {
            if (nation != null && nation1 != null) {
                if (nation.isStar && !nation1.isStar) {
                    return -1;
                } else if (!nation.isStar && nation1.isStar) {
                    return 1;
                }
            }
            // The star check above runs only when both are non-null. Named entries sort before
            // unnamed ones, two unnamed entries compare equal, and any exception also yields 0.
            if (nation != null && nation.name != null) {
                if (nation1 != null && nation1.name != null)
                    return nation.name.compareTo(nation1.name);
                else
                    return -1;
            } else {
                return (nation1 != null && nation1.name != null) ? 1 : 0;
            }
        }catch (Exception e){
            return 0;
        }
    }
}
