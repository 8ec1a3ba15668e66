/*
 * Reuses SubjectListCallback unchanged, so paging, replacing the list on page 1 and ending the
 * list all work the same way.
 */
package com.android.btgame.fragment;

/**
 * A page of the subjects of one module ("more" of a subject module); the same rules as the whole
 * list.
 */
class SubjectClassifyCallback extends SubjectListCallback {

    SubjectClassifyCallback(HomeSubjectFragment fragment) {
        super(fragment);
    }
}
