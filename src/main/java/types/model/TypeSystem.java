/*
 * Declares the type queries and transformations over the model types Classifier, ClassDescriptor,
 * SimpleType, Type2, TypeArgument, TypeArgumentList, TypeProjectionList, TypeParameterRef and
 * TypeConstructor, inheriting areEqual from TypeEquality. No member has a body, so an implementer
 * must supply all of them. Several operations come in pairs that differ only in parameter type,
 * such as argumentAt on Classifier or Type2, and callers get the overload that matches the static
 * type they hold. The collections and lists are raw, so their element types are not checked at
 * compile time.
 */
package types.model;

import mapping.TypeMapping;

import java.util.Collection;
import java.util.List;

public interface TypeSystem extends TypeEquality {
    boolean equalTypes(Classifier classifier, Classifier classifier2);

    SubtypingMode modeOf(ClassDescriptor classDescriptor);

    /**
     * Overloaded at argumentAt(Type2, int) with a different return type, TypeArgument instead of
     * TypeProjectionList, so a Type2 argument must be statically typed as Type2 to reach that
     * overload.
     */
    TypeProjectionList argumentAt(Classifier classifier, int i);

    boolean isDefinitelyNotNull(SimpleType simpleType);

    /**
     * Returns a Variance, whose toString gives "in", "out" or the empty INV label.
     */
    Variance varianceOf(TypeProjectionList typeProjectionList);

    Type2 normalized(Type2 type2);

    Type2 upperBoundOf(ClassDescriptor classDescriptor);

    boolean isDynamic(SimpleType simpleType);

    /**
     * Returns a raw Collection; allSupertypes gives the same for a SimpleType.
     */
    Collection supertypesOf(Classifier classifier);

    /**
     * withNullability keeps the wider Type2, while makeNullable takes and returns SimpleType with
     * the same boolean flag.
     */
    Type2 withNullability(Type2 type2, boolean z);

    boolean isReified(Type2 type2);

    boolean isFlexible(SimpleType simpleType);

    TypeParameterRef toTypeParameter(Type2 type2);

    TypeArgumentList argumentList(SimpleType simpleType);

    boolean isAnyClass(Classifier classifier);

    boolean isInterfaceClass(ClassDescriptor classDescriptor);

    List membersOf(SimpleType simpleType, Classifier classifier);

    TypeConstructor constructorOf(ConstructorHolder constructorHolder);

    boolean isCaptured(Type2 type2);

    boolean isAbstractClass(TypeConstructor typeConstructor);

    boolean isFunctionType(Type2 type2);

    boolean isNothing(SimpleType simpleType);

    SimpleType approximate(Type2 type2);

    TypeArgument toArgument(Type2 type2);

    TypeArgument getArgument(SimpleType simpleType, int i);

    boolean isSingleClassifier(SimpleType simpleType);

    boolean isClassType(Classifier classifier);

    Type2 typeOfArgument(TypeArgument typeArgument);

    /**
     * Returns the nested entry type of mapping.TypeMapping rather than a type from this package.
     */
    TypeMapping.TypeMappingEntry typeMappingOf(SimpleType simpleType);

    List boundsOf(TypeProjectionList typeProjectionList);

    FlexibleType wrapAsFlexible(TypeParameterRef typeParameterRef);

    Variance projectionOf(TypeArgument typeArgument);

    boolean isStub(SimpleType simpleType);

    Collection allSupertypes(SimpleType simpleType);

    boolean isStarArgument(TypeArgument typeArgument);

    /**
     * lowerBoundOf and upperBoundOfType both take a TypeParameterRef and return SimpleType,
     * whereas lowerBound works on Type2.
     */
    SimpleType lowerBoundOf(TypeParameterRef typeParameterRef);

    boolean isInlineClass(Type2 type2);

    SimpleType upperBoundOfType(TypeParameterRef typeParameterRef);

    Classifier classifierOf(Type2 type2);

    ClassDescriptor classOfConstructor(TypeConstructor typeConstructor);

    /**
     * Takes a raw Collection and returns a single Type2.
     */
    Type2 intersect(Collection collection);

    SimpleType makeNullable(SimpleType simpleType, boolean z);

    /**
     * Reads from a TypeArgumentList, which ElementList implements, with argumentCount giving the
     * matching count.
     */
    TypeArgument argumentAtIndex(TypeArgumentList typeArgumentList, int i);

    Classifier classifierOfType(SimpleType simpleType);

    SimpleType lowerBound(Type2 type2);

    boolean isIntersection(Type2 type2);

    boolean isEnumClass(Classifier classifier);

    SimpleType unwrapped(Type2 type2);

    TypeConstructor constructorFor(SimpleType simpleType);

    boolean isMarkedNullable(Type2 type2);

    ClassLike toContainingClass(ClassDescriptor classDescriptor);

    List parametersOf(Classifier classifier);

    boolean isNothingOrNull(Type2 type2);

    boolean isPrimitiveClass(ClassDescriptor classDescriptor);

    boolean isObjectClass(Classifier classifier);

    boolean isSubclassOf(TypeProjectionList typeProjectionList, Classifier classifier);

    Type2 withFlexibility(Type2 type2, boolean z);

    /**
     * classOf starts from a SimpleType, while classOfConstructor starts from a TypeConstructor;
     * both return ClassDescriptor.
     */
    ClassDescriptor classOf(SimpleType simpleType);

    List typeParametersOf(Type2 type2);

    boolean isNullableType(Type2 type2);

    boolean isPrimitive(Type2 type2);

    boolean isUnit(Type2 type2);

    boolean isStarProjection(Classifier classifier);

    int argumentCount(TypeArgumentList typeArgumentList);

    boolean hasCapturedArguments(Type2 type2);

    int parameterCount(Type2 type2);

    TypeProjectionList projectionsOf(Classifier classifier);

    /**
     * Takes one of the three SubtypingMode values, FOR_SUBTYPING, FOR_INCORPORATION or
     * FROM_EXPRESSION, and returns a SimpleType.
     */
    SimpleType withMode(SimpleType simpleType, SubtypingMode subtypingMode);

    TypeArgument argumentAt(Type2 type2, int i);

    ConstructorHolder constructorOfType(SimpleType simpleType);

    boolean isTypeParameterClass(Classifier classifier);

    TypeArgument argumentOfCapture(ClassLike classLike);

    boolean isSimple(Type2 type2);

    boolean isTypeVariable(Classifier classifier);

    /**
     * Returns an int for a Classifier, like parameterCount does for a Type2.
     */
    int depthOf(Classifier classifier);
}
