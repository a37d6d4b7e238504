/*
 * Callback interface that receives the position of a reselected item.
 */
package com.peldeno.bottomnavbar;

public interface OnItemReselectedListener {
    void onItemReselect(int position);
}
