/*
 * Supplies analytics trackers and exposes concrete device families and instructions under their
 * shared types. The tracker builders wrap their arguments in new AdjustBridge, GatewayEventTracker
 * or ActivationTracker objects. The family and instruction providers return their argument
 * unchanged, only widening its static type. The class itself keeps no state.
 */
package app.di2

import adjust.AdjustBridge
import analytics.tracking.ActivationTracker
import analytics.tracking.GatewayEventTracker
import app.analytics.EventTracker
import app.device3.DeviceFamily
import app.device3.HomeBase1Family
import app.device3.HomeBase2Family
import app.device3.Speedport1Family
import app.device3.Speedport2Family
import app.device3.Speedport3Family
import app.device3.Speedport4PlusFamily
import app.device3.Speedport4aFamily
import app.device3.Speedport4bFamily
import app.device3.SpeedportProFamily
import app.device3.SpeedportProPlusFamily
import app.analytics3.ClientSession
import app.analytics3.AdjustEventTracker
import instructions.Instruction
import instructions.InstructionFirst
import instructions.InstructionSecond

class ServiceModule {


    /**
     * Builds a new AdjustBridge around the given session on every call.
     */
    fun provideEventTracker(eventTracker: ClientSession): AdjustBridge {
        return AdjustBridge(eventTracker)
    }

    fun provideGatewayTypeEventSink(
        eventTracker: ClientSession, gatewayTypeEvents: Set<@JvmSuppressWildcards DeviceFamily>
    ): GatewayEventTracker {
        return GatewayEventTracker(eventTracker, gatewayTypeEvents)
    }


    /**
     * Every ClientSession consumer above receives an AdjustEventTracker from here.
     */
    fun provideDefaultEventTracker(): ClientSession {
        // Creates a fresh instance on every call, and nothing in this class caches it.
        return AdjustEventTracker()
    }

    /**
     * Each DeviceFamily provider in this class, ten in all, follows this identity pattern.
     */
    fun provideHomeBase1Family(eventType: HomeBase1Family): DeviceFamily {
        return eventType
    }
    fun provideHomeBase2Family(eventType: HomeBase2Family): DeviceFamily {
        return eventType
    }

    /**
     * Both Instruction providers likewise return their argument, typed as Instruction.
     */
    fun provideSceneInstruction(instruction: InstructionFirst): Instruction {
        return instruction
    }
    fun provideRuleInstruction(instruction: InstructionSecond): Instruction {
        return instruction
    }

  fun provideSpeedportProFamily(eventType: SpeedportProFamily): DeviceFamily {
        return eventType
    }
    fun provideSpeedportProPlusFamily(eventType: SpeedportProPlusFamily): DeviceFamily {
        return eventType
    }

    fun provideSpeedport2Family(eventType: Speedport2Family): DeviceFamily {
        return eventType
    }

    fun provideSpeedport3Family(eventType: Speedport3Family): DeviceFamily {
        return eventType
    }

    fun provideSpeedport4PlusFamily(eventType: Speedport4PlusFamily): DeviceFamily {
        return eventType
    }

    fun provideSpeedport4aFamily(eventType: Speedport4aFamily): DeviceFamily {
        return eventType
    }

    fun provideSpeedport4bFamily(eventType: Speedport4bFamily): DeviceFamily {
        return eventType
    }

    fun provideSpeedport1Family(eventType: Speedport1Family): DeviceFamily {
        return eventType
    }

    /**
     * The same wildcard rule applies to the instruction set, which is passed with the tracker
     * straight into ActivationTracker.
     */
    fun provideInstructionSink(
        tracker: EventTracker,
        instructions: Set<@JvmSuppressWildcards Instruction>
    ): ActivationTracker {
        return ActivationTracker(tracker, instructions)
    }
}
