/*
 * Passes the repository's template category stream to observers through a ViewModel.
 */
package com.cyberex.singpets.ui.list

import androidx.lifecycle.ViewModel
import com.cyberex.singpets.domain.DataRepository
import kotlinx.coroutines.flow.StateFlow

class ListFragmentVM(
    val dataRepository: DataRepository
): ViewModel() {

    /**
     * This is the repository's own StateFlow, read once at construction, so collectors see its
     * updates directly.
     */
    val templatesCategoriesListSF: StateFlow<List<TemplateCategoryModel>> = dataRepository.templatesCategoriesListSF

}
