// Stand-in for Compose's interactions under their obfuscated names.
package p

import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow

interface i_2

class l_2 : i_2

class m_2 : i_2

/** An interaction source: a carries its interactions. */
class j_2 {
    val a = MutableSharedFlow<i_2>(extraBufferCapacity = 16, onBufferOverflow = BufferOverflow.DROP_OLDEST)
}
