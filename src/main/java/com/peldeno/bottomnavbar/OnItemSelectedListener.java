/*
 * Callback interface that receives the position of a selected item.
 */
package com.peldeno.bottomnavbar;

public interface OnItemSelectedListener {
    void onItemSelect(int position);
}
