package app.launcher

import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import kotlin.coroutines.CoroutineContext

/**
 * Wraps one execution of the use case in a LiveData. The block runs once the LiveData gains an
 * active observer.
 */
fun launchUseCase(useCase: SuspendUseCase<Any?>, context: CoroutineContext? = null): LiveData<Any?> {
  if (context != null) {
    liveData(context) {
      emit(useCase.execute())
    }?.let { return it }
  }

  // Without a context, the builder's default context applies.
  return liveData {
    emit(useCase.execute())
  }
}

fun launchUseCaseWithArg(useCase: UseCase<Any?, Any?>, arg: Any?, context: CoroutineContext? = null): LiveData<Any?> {
  if (context != null) {
    liveData(context) {
      emit(useCase.execute(arg))
    }?.let { return it }
  }

  return liveData {
    emit(useCase.execute(arg))
  }
}
