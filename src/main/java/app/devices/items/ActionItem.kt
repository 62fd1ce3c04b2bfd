/*
 * Holds, under an inherited title, an icon, up to three text lines, an action label with enabled
 * flag, labeled string parameters, optional picker title and optional app link.
 */
package app.devices.items

import app.automation10.LabeledValue
import app.automation10.MultiPlatformLink

class ActionItem(
    title: String,
    public val icon: Icon,
    public val text: String,
    public val subtext1: String,
    public val subtext2: String?,
    public val actionText: String,
    public val actionEnabled: Boolean,
    public val actionParams: List<LabeledValue<String>>,
    public val actionParamPickerTitle: String?,
    public val appLink: MultiPlatformLink?
) : TitledItem(title)
