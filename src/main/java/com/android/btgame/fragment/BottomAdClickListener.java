/*
 * Reuses TopAdClickListener with this fragment and the arguments 1 and "w2".
 */
package com.android.btgame.fragment;

/**
 * The bottom advert slot of the hot page: does the advert's action, as the top slot does.
 */
class BottomAdClickListener extends TopAdClickListener {

    BottomAdClickListener(EmuHotFragment fragment) {
        super(fragment, 1, "w2");
    }
}
