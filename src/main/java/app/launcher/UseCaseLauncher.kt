/*
 * Wraps use cases in LiveData builders that emit the single result of execute, optionally running
 * it in a caller-given coroutine context.
 */
package app.launcher

import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import kotlin.coroutines.CoroutineContext

fun <R> launchUseCase(useCase: SuspendUseCase<R>, context: CoroutineContext? = null): LiveData<R> {
  if (context != null) {
    liveData(context) {
      emit(useCase.execute())
    }?.let { return it }
  }

  // Reached without a context; the block runs in the builder's default context once the LiveData
  // gains an active observer.
  return liveData {
    emit(useCase.execute())
  }
}

fun <P, R> launchUseCaseWithArg(useCase: UseCase<P, R>, arg: P, context: CoroutineContext? = null): LiveData<R> {
  if (context != null) {
    liveData(context) {
      emit(useCase.execute(arg))
    }?.let { return it }
  }

  return liveData {
    emit(useCase.execute(arg))
  }
}
