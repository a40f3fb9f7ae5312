package sandbox

import java.util.concurrent.Executor

/**
 * Runs each platform callback directly on the thread that delivers it.
 */
class TaskExecutor(val kind: Int) : Executor {

    override fun execute(command: Runnable) {
        command.run()
    }
}
