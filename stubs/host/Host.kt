// Stand-in for the phone's part, and no more: makes the application on a files folder (the first
// argument; empty or missing is "data"), starts it, opens the screen, lets the first scan finish,
// prints the composed screen and ends the app's scope.
package host

import app.ui.MainScreen
import app.ui.ScanViewModel
import com.mrsep.ttlchanger.TtlChangerApp
import java.io.File
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.job
import kotlinx.coroutines.runBlocking

fun main(args: Array<String>) {
    val app = TtlChangerApp(File(args.firstOrNull()?.ifEmpty { null } ?: "data"))
    app.onCreate()
    val screen = MainScreen(ScanViewModel.of(app), app.scope)
    runBlocking {
        screen.viewModel.state.filterNotNull().first()
        screen.settings.filterNotNull().first()
    }
    print(F.q_2().apply { compose(screen::compose) })
    runBlocking { app.scope.context.job.cancelAndJoin() }
}
