/*
 * Holds a named setting option plus a selected flag. Equality and the hash code depend on the name
 * alone, so two beans with the same name and different selected values are equal. Because selected
 * is transient, Java serialization and other serializers that honour that modifier store only the
 * name.
 */
package app.base;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ClickSettingsBean {
    
    public String name;
    /**
     * A bean rebuilt by such a serializer starts with selected false.
     */
    public transient boolean selected;

    public ClickSettingsBean(@NotNull String name) {
        Intrinsics.checkNotNullParameter(name, "name");
        this.name = name;
    }

    @Override
    public String toString() {
        return "ClickSettingsBean(name=" + this.name + ")";
    }

    @Override
    public int hashCode() {
        String value = this.name;
        // The null check only guards a name assigned to null later through the public field, since
        // the constructor rejects null.
        return value != null ? value.hashCode() : 0;
    }

    @Override
    public boolean equals(@Nullable Object other) {
        if (this != other) {
            if (other instanceof ClickSettingsBean) {
                ClickSettingsBean bean = (ClickSettingsBean)other;
                if (Intrinsics.areEqual(this.name, bean.name)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }
}
