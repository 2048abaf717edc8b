package androidx.viewbinding;

import android.view.View;

import androidx.annotation.NonNull;

/**
 * Stand-in for the view binding library, which no registry here serves: the type that the
 * generated classes under com.zalvimex.barcode.databinding implement.
 */
public interface ViewBinding {

    @NonNull
    View getRoot();
}
