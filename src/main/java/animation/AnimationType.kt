package animation

/** Which way a popup animation runs: in when shown, out when dismissed. */
enum class AnimationType { SHOW, DISMISS }
