/*
 * Static setters that write resolved dependencies straight into three fields of a
 * ConversationActivity: the networking facade and the factories for its conversation and privacy
 * settings view models. Each call overwrites its field without a null check. The setters do not
 * depend on one another, so they can run in any order.
 */
package voices.conversation.inject;

import voice.settings.PrivacySettingsViewModel;

import dagger.MembersInjector;

import de.meldalio.networking.NetworkingFacade;
import de.meldalio.smarthomeb2c.commons.util.ViewModelFactory;
import de.meldalio.smarthomeb2c.voices.converstation.ConversationActivity;
import de.meldalio.smarthomeb2c.voices.converstation.ConversationViewModel;

public final class ConversationActivityMembersInjector {
  public static void injectNetworkingFacade(ConversationActivity instance, NetworkingFacade networkingFacade) {
    instance.networkingFacade = networkingFacade;
  }

  public static void injectConversationViewModelFactory(ConversationActivity instance,
      ViewModelFactory<ConversationViewModel> conversationViewModelFactory) {
    instance.conversationViewModelFactory = conversationViewModelFactory;
  }

  public static void injectVoiceSkillViewModelFactory(ConversationActivity instance,
      ViewModelFactory<PrivacySettingsViewModel> voiceSkillViewModelFactory) {
    instance.voiceSkillViewModelFactory = voiceSkillViewModelFactory;
  }
}
