/*
 * Injectable singleton class with no members.
 */
package com.fendaria.follow.mobile

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class BulkUploadCoordinator @Inject constructor() {

}
