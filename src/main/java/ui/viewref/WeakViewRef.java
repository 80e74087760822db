/*
 * Because the reference is weak, the target may be collected at any time. Afterwards getTarget
 * returns null, isCleared is true and isTargetEqual returns false, as it also does for a null
 * argument. setTarget replaces the reference.
 */
package ui.viewref;

import java.lang.ref.WeakReference;

/**
 * Holds its target through a weak reference.
 */
public class WeakViewRef<T> {
    public WeakReference<T> ref;

    public WeakViewRef(T target) {
        this.ref = new WeakReference<>(target);
    }

    public T getTarget() {
        return ref.get();
    }

    public void setTarget(T target) {
        ref = new WeakReference<>(target);
    }

    public boolean isTargetEqual(Object target) {
        T existing = getTarget();
        return existing != null && target != null && existing.equals(target);
    }

    public boolean isCleared() {
        return getTarget() == null;
    }

}
