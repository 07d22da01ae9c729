/*
 * Gives access to a member's Java AnnotatedElement, its annotations as a list, and lookup of a
 * single annotation by qualified name.
 */
package app.reflect;

import java.lang.reflect.AnnotatedElement;
import java.util.List;

import app.names.QualifiedName;
import app.reflect.model.AnnotationHolder;

public interface AnnotatedMember extends AnnotationHolder {
    AnnotatedElement getAnnotatedElement();

    AnnotationInfo findAnnotation(QualifiedName name);

    List getAnnotations();
}
