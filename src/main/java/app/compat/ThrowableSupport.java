/*
 * Finds, once when the class loads, the public Throwable method named addSuppressed that takes
 * exactly one Throwable parameter, and publishes it in a static field for reflective calls. The
 * scan walks getMethods in order and stops at the first match; if nothing matches, the field holds
 * null.
 */
package app.compat;

import kotlin.jvm.internal.Intrinsics;

import java.lang.reflect.Method;

public abstract class ThrowableSupport {
        /**
         * Null when no match was found, so any caller must check it before calling invoke.
         */
        public static final Method addSuppressedMethod;

        static {
            Method[] throwableMethods = Throwable.class.getMethods();
            Intrinsics.checkNotNull(throwableMethods);
            int length = throwableMethods.length;
 
            int i = 0;
            Method method;
            while (true) {
                if (i < length) {
                    Method methodItem = throwableMethods[i];
                    if (Intrinsics.areEqual(methodItem.getName(), "addSuppressed")) {
                        Class<?>[] parTypes = methodItem.getParameterTypes();
                        Intrinsics.checkNotNullExpressionValue(parTypes, "getParameterTypes(...)");
                        Object firstType = null;
                        // firstType stays null for any other parameter count, so overloads with
                        // zero or several parameters never match.
                        if (parTypes.length == 1) {
                            firstType = parTypes[0];
                        }
                        if (Intrinsics.areEqual(firstType, Throwable.class)) {
                            method = methodItem;
                            break;
                        }
                    }
                    i++;
                } else {
                    method = null;
                    break;
                }
            }
            addSuppressedMethod = method;
            int methodCount = throwableMethods.length;
            int j = 0;
            while (j < methodCount && !Intrinsics.areEqual(throwableMethods[j].getName(), "getSuppressed")) {
                j++;
            }
        }
    }
