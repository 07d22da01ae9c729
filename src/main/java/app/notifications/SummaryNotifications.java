/*
 * Suspend operations that keep group summary notifications in step: clearing one when its summary
 * is clicked, and updating it after a child is dismissed or removed.
 */
package app.notifications;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface SummaryNotifications {
    Object clearNotificationOnSummaryClick(String group, Continuation<? super Unit> continuation);

    Object updatePossibleDependentSummaryOnDismiss(int notificationId, Continuation<? super Unit> continuation);

    Object updateSummaryNotificationAfterChildRemoved(String group, boolean dismissed, Continuation<? super Unit> continuation);
}
