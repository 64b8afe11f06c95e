// Stand-in for com.weigan.loopview.OnItemSelectedListener of the outside wheel-picker library
// (com.weigan:loopview), which no registry here serves.
package com.weigan.loopview;

public interface OnItemSelectedListener {
    void onItemSelected(int index);
}
