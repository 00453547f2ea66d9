/*
 * Config has no members, and its companion holds a replaceable global instance that defaults to an
 * empty object.
 */
package com.fendaria.follow.util

interface Config {

    companion object {
        var config: Config = object : Config {}
    }

}
