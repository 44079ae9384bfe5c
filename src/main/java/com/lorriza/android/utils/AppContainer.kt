/*
 * Declares the set of repositories the app shares, so callers depend on this contract rather than
 * on how each repository and its services are built.
 */
package com.lorriza.android.utils

import com.lorriza.android.data.repository.AvatarRepository
import com.lorriza.android.data.repository.IndividualTeacherRepository
import com.lorriza.android.data.repository.PersonalInformationRepository
import com.lorriza.android.data.repository.SchoolFeaturesRepository
import com.lorriza.android.data.repository.SchoolRepository
import com.lorriza.android.data.repository.UserRepository

/**
 * Every member is read-only; an implementation decides when and how each repository is created.
 */
interface AppContainer {
    val avatarRepository: AvatarRepository
    val schoolFeaturesRepository: SchoolFeaturesRepository
    val schoolRepository: SchoolRepository
    val individualTeacherRepository: IndividualTeacherRepository
    val personalInformationRepository: PersonalInformationRepository
    val userRepository: UserRepository
}
