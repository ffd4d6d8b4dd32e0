/*
 * Creates the ClassData content for a given ClassId.
 */
package unnamed;

public interface ContentFactory {
    ClassData createContent(ClassId classId);
}
