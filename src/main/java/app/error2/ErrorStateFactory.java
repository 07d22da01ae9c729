/*
 * Turns a throwable into a MealChangeResult error: an ApiException becomes a MealChangeError
 * carrying its error code, and any other throwable, null included, becomes an UnspecifiedError;
 * isFatal passes through unchanged.
 */
package app.error2;

import preorder.meal.MealChangeResult;
import pl.droidsonroids.quatavel.errorHandling.ApiException;

public abstract class ErrorStateFactory {
    public static final MealChangeResult fromThrowable(Throwable throwable, boolean isFatal) {
        return createFromThrowable(throwable, isFatal);
    }

    private static final MealChangeResult createFromThrowable(Throwable throwable, boolean isFatal) {
        if (throwable instanceof ApiException) {
            return new MealChangeResult.MealChangeError(((ApiException) throwable).getErrorCode(), isFatal);
        }

        return new MealChangeResult.UnspecifiedError(isFatal);
    }
}
