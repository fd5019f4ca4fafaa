/*
 * Holds an icon, a name and a description; toString matches the generated data-class format.
 */
package com.belvetro.imagetojpg.model

data class SettingsStorageModel(val icon: Int, val name: String, val desc: String) {
    override fun toString(): String {
        return "SettingsStorageModel(icon=" + this.icon + ", name=" + this.name + ", desc=" + this.desc + ")"
    }
}
