/*
 * Concrete BaseViewModel adding no members; it offers only the inherited UI events and helper.
 */
package com.template.lib.common.base.vm

class NoViewModel : BaseViewModel() {

}
