/*
 * A plain Dialog subclass that adds nothing beyond the base constructor taking a Context.
 */
package com.android.btgame.activity;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;

public class AppDialog extends Dialog
{

    public AppDialog(@NonNull Context context)
    {
        super(context);
    }
}
