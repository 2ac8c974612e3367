/*
 * Runs the owner's handler, passing the owner itself.
 */
package app.input

class StartupEffect(
    private val owner: PointerInputNode,
) {
    suspend fun run() =
        owner.handler(owner)
}
