/*
 * Holds a focus state and passes each change in it on to three delegated nodes, exposing the
 * focused flag and a focus request action through semantics. Setting a callback only forwards it
 * to the event node.
 */
package app.focus

import E.b
import G0.s_2
import I0.m_2
import I0.t_2
import I0.v0_2
import I0.w0_2
import N0.u_2
import N0.w_2
import androidx.compose.ui.focus.requestFocus
import kotlinx.coroutines.launch
import o0.b_2
import o0.l_2

class FocusTargetNode(callback: y.k_2?) : m_2(), b_2, v0_2, t_2, o0.k_2 {
	private var focused = false
	private var focusState: l_2? = null

	private val eventNode = delegate(FocusEventNode(callback)) as FocusEventNode
	private val dispatchNode = delegate(FocusDispatchNode()) as FocusDispatchNode
	private val callbackNode = delegate(FocusKeyInputNode()) as FocusKeyInputNode

	init {
		delegate(o0.o_2.a())
	}

	override val shouldAutoInvalidate: Boolean get() = focused

	override fun w_2.applySemantics() {
		val fs = focusState
		u_2.e0(this, (fs?.isFocused == true))
		u_2.R(this, null) { this@FocusTargetNode.requestFocus() }
	}

	fun setFocusCallback(callback: y.k_2?) {
		eventNode.setCallback(callback)
	}

	override fun onFocusEvent(newState: l_2) {
		// An equal state returns here, so the delegates never see the same state twice in a row.
		if (focusState == newState) return

		val focused = newState.isFocused

		if (focused) {
			coroutineScope.launch { b() }
		}

		if (isAttached) {
			w0_2.b(this)
		}

		eventNode.updateFocus(focused)
		callbackNode.updateFocus(focused)
		dispatchNode.updateFocus(focused)

		// Before the first event this stays null, so applySemantics reports the node as not
		// focused.
		focusState = newState
	}

	override fun onGloballyPositioned(event: s_2) {
		callbackNode.onGloballyPositioned(event)
	}
}
