package com.welvotra.sdks.smartvoicekitwidgets.animations.voice.magenta.animators

/**
 * The ellipse animators' contract is the voice kit's one: isStarted and isFinished are separate
 * flags, so a caller can tell not started from running from done; start() arms an animator and
 * update() plays it from its initial parameters; duration holds when it was last started, in
 * milliseconds since the epoch.
 */
internal typealias EllipseParamsAnimator = de.meldalio.mvk.ui.audio.views.animation.animators.EllipseParamsAnimator
