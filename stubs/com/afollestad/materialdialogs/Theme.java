// Stand-in for material-dialogs 0.9.6.0 (core), whose MaterialDialog refers to android.support
// types (RecyclerView) that can't be compiled against beside androidx. The dialog theme.
package com.afollestad.materialdialogs;

public enum Theme {
    LIGHT, DARK
}
