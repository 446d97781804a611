/*
 * Pairs a bp4 with an ob4 in two final fields, with equals, hashCode and toString all built from
 * those same two fields.
 */
package unnamed;

public final class ClassDataWithSource {
    public final bp4 classData;
    public final ob4 sourceElement;

    /**
     * Both arguments go through r44.g, each named by its parameter name, before either field is
     * assigned.
     */
    public ClassDataWithSource(bp4 classData, ob4 sourceElement) {
        r44.g(classData, "classData");
        r44.g(sourceElement, "sourceElement");
        this.classData = classData;
        this.sourceElement = sourceElement;
    }

    public final bp4 getClassData() {
        return this.classData;
    }

    public final ob4 getSourceElement() {
        return this.sourceElement;
    }

    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof ClassDataWithSource) {
                ClassDataWithSource classDataWithSource = (ClassDataWithSource) obj;
                // Equal only when both fields match under r44.a; the identity check returns true
                // before any field is compared.
                if (!r44.a(this.classData, classDataWithSource.classData) || !r44.a(this.sourceElement, classDataWithSource.sourceElement)) {
                    return false;
                }
                return true;
            }
            return false;
        }
        return true;
    }

    public int hashCode() {
        bp4 classData = this.classData;
        int i = 0;
        // Combines the fields as 31 * hash(classData) + hash(sourceElement), with a null field
        // counted as 0; for field hashes 2 and 5 the result is 67.
        int hashCode = (classData != null ? classData.hashCode() : 0) * 31;
        ob4 sourceElement = this.sourceElement;
        if (sourceElement != null) {
            i = sourceElement.hashCode();
        }
        return hashCode + i;
    }

    public String toString() {
        return "ClassDataWithSource(classData=" + this.classData + ", sourceElement=" + this.sourceElement + ")";
    }
}
