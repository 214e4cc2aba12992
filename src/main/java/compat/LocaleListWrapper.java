/*
 * Adapts an android.os.LocaleList to LocaleListWrapperApi, forwarding each query to the wrapped
 * list and handing the list itself out through unwrap. The constructor takes Object and casts it,
 * so anything but a LocaleList throws ClassCastException.
 */
package compat;

import android.os.LocaleList;

import androidx.appcompat.widget.b1_2;

import java.util.Locale;

public final class
LocaleListWrapper
        implements LocaleListWrapperApi {
    
    public final LocaleList list;
    
    public LocaleListWrapper(Object obj) {
        list = (LocaleList)obj;
    }
    
    @Override
    public final String getLanguageTags() {
        return list.toLanguageTags();
    }
    
    @Override
    public final Object unwrap() {
        return list;
    }
    
    @Override
    public final boolean equals(Object obj) {
        // The argument must implement LocaleListWrapperApi; the unwrapped platform objects are
        // what b1_2.j compares.
        return b1_2.j(((LocaleListWrapperApi)obj).unwrap(),
                list);
    }
    
    @Override
    public final Locale get(int i) {
        return list.get(i);
    }
    
    @Override
    public final int hashCode() {
        return list.hashCode();
    }
    
    @Override
    public final boolean isEmpty() {
        return list.isEmpty();
    }
    
    @Override
    public final int size() {
        return list.size();
    }
    
    @Override
    public final String toString() {
        return list.toString();
    }
}
