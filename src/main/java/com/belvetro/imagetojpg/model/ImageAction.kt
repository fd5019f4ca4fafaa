/*
 * Groups an integer action and icon with title and description text.
 */
package com.belvetro.imagetojpg.model

data class ImageAction(
    val action: Int,
    val icon: Int,
    val title: String,
    val desc: String
)
