/*
 * Builds an AudioPlayerViewModel for Koin from two dependencies resolved in the scope: the
 * platform audio player and the presentation-to-UI mapper.
 */
package com.module.notelycompose.di

import androidx.lifecycle.ViewModel

import com.module.notelycompose.audio.presentation.AudioPlayerViewModel
import com.module.notelycompose.audio.presentation.mappers.AudioPlayerPresentationToUiMapper
import com.module.notelycompose.platform.PlatformAudioPlayer

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class AudioPlayerViewModelDefinition : Function2<Scope, ParametersHolder, ViewModel> {

    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): ViewModel {
        // Both lookups run on each call, so each new view model gets whatever the scope's
        // definitions yield at that moment, shared or fresh.
        return AudioPlayerViewModel(
            scope.get<PlatformAudioPlayer>(),
            scope.get<AudioPlayerPresentationToUiMapper>()
        )
    }

}
