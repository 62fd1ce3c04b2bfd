package app.cardui

import modules.BaseApi

/**
 * Card UI handler contract, adding nothing to the base API.
 */
interface CardUiModuleHandler : BaseApi
