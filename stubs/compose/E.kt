// Stand-in for Compose's icon defaults under their obfuscated name.
package E

object i_2 {
    val a = 18f
}
