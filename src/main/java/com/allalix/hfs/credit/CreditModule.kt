/*
 * Declares a Kodein dependency-injection module that maps each credit presenter interface to its
 * concrete presenter. Every binding is a provider, so each lookup builds a new presenter, with
 * constructor arguments resolved by type from whatever container imports this module.
 */
package com.allalix.hfs.credit

import com.github.salomonbrys.kodein.Kodein
import com.github.salomonbrys.kodein.bind
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.provider

val creditModule: Kodein.Module = Kodein.Module {

    bind<ICreditPresenter>() with provider {
        CreditPresenter(instance())
    }

    bind<ICreditGoodPresenter>() with provider {
        CreditGoodPresenter(instance())
    }

    bind<ICreditLevelPresenter>() with provider {
        CreditLevelPresenter(instance())
    }


    bind<ICreditListPresenter>() with provider {
        CreditListPresenter(instance())
    }

    bind<ICreditLyricsPresenter>() with provider {
        CreditLyricsPresenter(instance())
    }

    bind<ICreditRulePresenter>() with provider {
        CreditRulePresenter(instance())
    }

    bind<ICreditValuePresenter>() with provider {
        CreditValuePresenter(instance())
    }

    bind<ICreditClassMusicDetailPresenter>() with provider {
        CreditClassMusicDetailPresenter(instance())
    }

    bind<ICreditActiveDetailPresenter>() with provider {
        // Each instance() call is resolved by the constructor parameter type in its position, so
        // both types must be bound where this module is imported.
        CreditActiveDetailPresenter(instance(),instance())
    }


    bind<ICreditActiveListPresenter>() with provider {
        CreditActiveListPresenter(instance())
    }

}
