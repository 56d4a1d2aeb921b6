/*
 * A singleton factory that returns a new DefaultGartaroPicker on each call, optionally with a
 * default Config.
 */
package com.dravadex.norbedex.basemodule.ktx.picker

object GartaroPickerFactory : GartaroPicker.Factory {
    override fun get(config: GartaroPicker.Config): GartaroPicker = DefaultGartaroPicker(config)
    fun get(): GartaroPicker = get(GartaroPicker.Config())
}
