/*
 * Picks product groups out of integer-array resources and reads per-group strings, bit masks and
 * icons for them. groupIndices holds positions into the parallel arrays haf_prodgroup_bitfields,
 * haf_prodgroup_keys and haf_prodgroup_names. The constructors load it from a group-order array
 * and may narrow it by a product class bit mask, either given directly or ORed from a location's
 * products. Position arguments of the getters index groupIndices, not the resource arrays.
 */
package de.talnolor.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;

import de.talnolor.common.R;
import de.talnolor.data.Location;
import de.talnolor.data.Product;

import java.util.ArrayList;
import java.util.List;

public class ProductGroupResourceProvider {
    public final Context context;
    /**
     * Must be loaded before filterGroupIndices runs, since filtering reads it; the two-argument
     * constructor does this first.
     */
    public int[] groupIndices;

    public ProductGroupResourceProvider(Context context, int productGroupsXmlArrayId) {
        this.context = context;
        groupIndices = context.getResources().getIntArray(productGroupsXmlArrayId);
    }

    public ProductGroupResourceProvider(Context context, int productGroupsXmlArrayId, Location location) {
        this(context, productGroupsXmlArrayId);
        // A null location keeps every group from the order array unfiltered.
        if (location != null) {
            int bitMask = 0;
            for (Product product : location.getProducts()) {
                bitMask |= product.getProductClass();
            }
            groupIndices = filterGroupIndices(bitMask);
        }
    }

    public ProductGroupResourceProvider(Context context, int productGroupsXmlArrayId, int productClassBitMask) {
        this(context, productGroupsXmlArrayId);
        groupIndices = filterGroupIndices(productClassBitMask);
    }

    /**
     * Walks groups in order and keeps a group if it shares a bit with the remaining mask, then
     * clears that group's bits. Mask 0b011 over group masks 0b001, 0b011, 0b010 keeps the first
     * two and drops the third, whose bit is already covered. A mask of 0 yields an empty array.
     */
    public final int[] filterGroupIndices(int bitMask) {
        List<Integer> indices = new ArrayList<>();
        int[] groupBitMasks = context.getResources().getIntArray(R.array.haf_prodgroup_bitfields);

        for (int groupIndex : groupIndices)
            if ((groupBitMasks[groupIndex] & bitMask) != 0) {
                indices.add(groupIndex);
                bitMask &= ~groupBitMasks[groupIndex];
            }

        int[] result = new int[indices.size()];
        for (int i = 0; i < indices.size(); i++) {
            result[i] = indices.get(i);
        }
        return result;
    }

    public final String[] getStringsForGroups(int stringsXmlArrayId) {
        String[] result = new String[groupIndices.length];
        String[] stringsArray = context.getResources().getStringArray(stringsXmlArrayId);

        for(int i=0;i<groupIndices.length;i++) {
            result[i] = stringsArray[groupIndices[i]];
        }

        return result;
    }

    public int getGroupCount() {
        return groupIndices.length;
    }

    public Drawable getGroupIcon(int position) {
        // Each call rebuilds the whole key array before picking one entry.
        return new ProductResourceProvider(context, getStringsForGroups(R.array.haf_prodgroup_keys)[position]).getDrawable();
    }

    public int getGroupIconResId(int position) {
        return new ProductResourceProvider(context, getStringsForGroups(R.array.haf_prodgroup_keys)[position]).getDrawableResourceId();
    }

    public int getGroupMapIconResId(int position) {
        return new ProductResourceProvider(context, getStringsForGroups(R.array.haf_prodgroup_keys)[position]).getMapDrawableResourceId();
    }

    public int getGroupMask(int position) {
        // Builds all masks, then returns the one at this position.
        return getGroupMasks()[position];
    }

    public int[] getGroupMasks() {
        int[] result = new int[groupIndices.length];
        int[] masksArray = context.getResources().getIntArray(R.array.haf_prodgroup_bitfields);

        for(int i=0;i<groupIndices.length;i++) {
            result[i] = masksArray[groupIndices[i]];
        }

        return result;
    }

    public String getGroupName(int position) {
        return getGroupNames()[position];
    }

    public String[] getGroupNames() {
        return getStringsForGroups(R.array.haf_prodgroup_names);
    }
}
