/*
 * Wires the view model into the screen. Settings are collected eagerly into a StateFlow, each
 * control's pointer node emits into its own source, and collectors of those sources turn presses
 * into TTL steps of +1 and -1. compose reads the current flows on each call, so it shows whatever
 * the last scan and the settings hold.
 */
package app.ui

import app.input.PointerEventPass
import app.input.PointerInputNode
import app.options.Option
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * The screen: the info card with the last scan, the option row, and the TTL down and up controls
 * with the saved TTL between them. Opening it starts a scan. A control's pointer events are
 * Booleans: true when pressed, false when released.
 */
class MainScreen(val viewModel: ScanViewModel, private val scope: CoroutineScope) {
    val option = F.h0_2(Option.entries.first())
    /**
     * This is null until the first settings arrive, so until then the TTL text is empty.
     */
    val settings = viewModel.preferences.settings.stateIn(scope, SharingStarted.Eagerly, null)
    private val upSource = p.j_2()
    private val downSource = p.j_2()
    val upNode = PointerInputNode(pressHandler(upSource), scope, 1f, a.a_2.c(40f, 40f))
    val downNode = PointerInputNode(pressHandler(downSource), scope, 1f, a.a_2.c(40f, 40f))
    // Taken by each step in turn.
    internal val steps = Mutex()
    private val scanAction: () -> Unit = { viewModel.scan() }

    init {
        scope.launch { CollectEffect(upSource) { step(1) }.run() }
        scope.launch { PollEffect(downSource) { step(-1) }.run() }
        viewModel.scan()
    }

    /**
     * The handler never returns: each Main-pass event that is true maps to p.l_2(), any other
     * event maps to p.m_2(), including null, and the result is emitted.
     */
    private fun pressHandler(source: p.j_2): suspend PointerInputNode.() -> Unit = {
        awaitPointerEventScope {
            while (true) {
                source.a.emit(if (awaitPointerInput(PointerEventPass.Main) == true) p.l_2() else p.m_2())
            }
        }
    }

    // Stores the saved TTL plus delta.
    private fun step(delta: Int) {
        // The step is launched so the caller does not wait, and steps makes the steps run one
        // after another. Each step reads savedTtl only after the one before it has stored its
        // value: from 64, two up steps give 65, then 66.
        scope.launch {
            steps.withLock {
                val preferences = viewModel.preferences
                preferences.setTtl(preferences.settings.first().savedTtl + delta)
            }
        }
    }

    fun compose(composer: F.q_2) {
        val scanned = viewModel.state.value
        // A null state, before the first scan, shows an empty title and body.
        val item = InfoItem(scanned?.status?.name ?: "", scanned?.result?.toString() ?: "")
        LambdaContent(item, 0, scanAction).invoke(q.s_2, composer, 0)
        row(composer) { LambdaContent(option, 1, option).invoke(C.U0_2, composer, 0) }
        row(composer) {
            // The press and hold does the work, not the click.
            C.B0_2.e({}, R.l_2.a, true, null, downSource, CardLambdas.actionIcon, composer, 0, 0)
            C.E1_2.b(
                settings.value?.savedTtl?.toString() ?: "", R.l_2.a,
                0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                null, composer, 0, 0, 131070,
            )
            C.B0_2.e({}, R.l_2.a, true, null, upSource, CardLambdas.actionIcon, composer, 0, 0)
        }
    }

    private fun row(composer: F.q_2, content: () -> Unit) {
        composer.U()
        if (composer.M) composer.l(q0.j_2.b) else composer.d0()
        F.e_2.Q(q0.j_2.f, composer, q.L_2.a(q.i_2.f, R.b_2.p, composer, 0))
        content()
        composer.q(true)
    }
}
