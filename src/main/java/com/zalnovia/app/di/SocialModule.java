/*
 * Tells Dagger how to build the split-bill, friends and contact parts of the app, all from the
 * appold package tree. Injectors are registered for the split-bill activities, fragments and a
 * contact dialog. Several interactors and an event bus are bound with @Binds. The split-bill
 * repository, two interactors, the friends repositories and the contact interactor are built by
 * hand in @Provides methods, some from the outputs of others. No method here is scoped, so each
 * injection repeats those constructions.
 */
package com.zalnovia.app.di;

import android.content.Context;

import com.zalnovia.app.repositories.common.PermissionRepository;
import com.zalnovia.appold.business.android.ITextUtilsInteractor;
import com.zalnovia.appold.business.android.TextUtilsInteractorImpl;
import com.zalnovia.appold.business.contact.ContactInteractorImpl;
import com.zalnovia.appold.business.contact.IContactInteractor;
import com.zalnovia.appold.business.splitbill.HistoryDetailsInteractorImpl;
import com.zalnovia.appold.business.splitbill.IHistoryDetailsInteractor;
import com.zalnovia.appold.business.splitbill.ISBCreateNewInteractor;
import com.zalnovia.appold.business.splitbill.ISBHistoryInteractor;
import com.zalnovia.appold.business.splitbill.ISBInboxDetailsInteractor;
import com.zalnovia.appold.business.splitbill.ISBInboxInteractor;
import com.zalnovia.appold.business.splitbill.ISBOpenFriendsInteractor;
import com.zalnovia.appold.business.splitbill.SBCreateMapper;
import com.zalnovia.appold.business.splitbill.SBCreateNewInteractorImpl;
import com.zalnovia.appold.business.splitbill.SBHistoryDetailsMapper;
import com.zalnovia.appold.business.splitbill.SBHistoryInteractorImpl;
import com.zalnovia.appold.business.splitbill.SBInboxDetailsInteractorImpl;
import com.zalnovia.appold.business.splitbill.SBInboxInteractorImpl;
import com.zalnovia.appold.business.splitbill.SBOpenFriendsInteractorImpl;
import com.zalnovia.appold.data.repositories.friend.CheckContactIsCyruskuRepositoryImpl;
import com.zalnovia.appold.data.repositories.friend.CyrusFriendsDBRepositoryImpl;
import com.zalnovia.appold.data.repositories.friend.ICheckContactIsCyruskuRepository;
import com.zalnovia.appold.data.repositories.friend.ICyrusFriendsDBRepository;
import com.zalnovia.appold.data.repositories.splitbill.ISplitBillRepository;
import com.zalnovia.appold.data.repositories.splitbill.SplitBillRepositoryImpl;
import com.zalnovia.appold.data.repositories.userinfo.UserInfoRepositoryImpl;
import com.zalnovia.appold.screens.splitbill.view.CreateNewContactDialog;
import com.zalnovia.appold.screens.splitbill.view.SBCreateNewActivity;
import com.zalnovia.appold.screens.splitbill.view.SBCreateTabFragment;
import com.zalnovia.appold.screens.splitbill.view.SBFriendsActivity;
import com.zalnovia.appold.screens.splitbill.view.SBHistoryDetailActivity;
import com.zalnovia.appold.screens.splitbill.view.SBHistoryFragment;
import com.zalnovia.appold.screens.splitbill.view.SBInboxDetailsActivity;
import com.zalnovia.appold.screens.splitbill.view.SBInboxFragment;
import com.zalnovia.appold.settings.PreferenceSettings;
import com.zalnovia.appold.tools.EventBusImpl;
import com.zalnovia.appold.tools.IEventBus;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.android.ContributesAndroidInjector;

/**
 * Split bill, friends and contacts.
 */
@Module
public abstract class SocialModule {

    /**
     * The list mixes activities and fragments. dagger-android keeps separate injector maps for
     * each, so each type must be injected through its matching path.
     */
    @ContributesAndroidInjector
    abstract SBCreateTabFragment sbCreateTabFragment();

    @ContributesAndroidInjector
    abstract SBFriendsActivity sbFriendsActivity();

    @ContributesAndroidInjector
    abstract CreateNewContactDialog createNewContactDialog();

    @ContributesAndroidInjector
    abstract SBCreateNewActivity sbCreateNewActivity();

    @ContributesAndroidInjector
    abstract SBHistoryFragment sbHistoryFragment();

    @ContributesAndroidInjector
    abstract SBHistoryDetailActivity sbHistoryDetailActivity();

    @ContributesAndroidInjector
    abstract SBInboxFragment sbInboxFragment();

    @ContributesAndroidInjector
    abstract SBInboxDetailsActivity sbInboxDetailsActivity();

    @Binds
    abstract ISBOpenFriendsInteractor openFriendsInteractor(SBOpenFriendsInteractorImpl impl);

    @Binds
    abstract ISBHistoryInteractor sbHistoryInteractor(SBHistoryInteractorImpl impl);

    @Binds
    abstract ISBInboxInteractor sbInboxInteractor(SBInboxInteractorImpl impl);

    @Binds
    abstract ISBInboxDetailsInteractor sbInboxDetailsInteractor(SBInboxDetailsInteractorImpl impl);

    @Binds
    abstract ITextUtilsInteractor textUtilsInteractor(TextUtilsInteractorImpl impl);

    /**
     * Unscoped: unless EventBusImpl is scoped, two classes injecting IEventBus get different
     * objects. They share events only if the implementation shares state internally.
     */
    @Binds
    abstract IEventBus eventBus(EventBusImpl impl);

    @Provides
    static ISplitBillRepository splitBillRepository(Context context) {
        // Each injection builds a new SplitBillRepositoryImpl around a new UserInfoRepositoryImpl
        // created from the Context. Neither object is shared across injection points.
        return new SplitBillRepositoryImpl(new UserInfoRepositoryImpl(context));
    }

    @Provides
    static ISBCreateNewInteractor sbCreateNewInteractor(PreferenceSettings settings, ISplitBillRepository repository) {
        // The repository argument comes from splitBillRepository above, so each interactor gets
        // its own freshly built repository pair. The SBCreateMapper is created here instead of
        // injected.
        return new SBCreateNewInteractorImpl(settings, repository, new SBCreateMapper());
    }

    @Provides
    static IHistoryDetailsInteractor historyDetailsInteractor(ISplitBillRepository repository) {
        // The arguments are passed in the opposite order from sbCreateNewInteractor: mapper first,
        // then repository. The mapper is new for each interactor.
        return new HistoryDetailsInteractorImpl(new SBHistoryDetailsMapper(), repository);
    }

    @Provides
    static ICyrusFriendsDBRepository cyrusFriendsDBRepository(Context context) {
        // A new CyrusFriendsDBRepositoryImpl is built from the Context on every request, including
        // when checkContactRepository asks for one.
        return new CyrusFriendsDBRepositoryImpl(context);
    }

    @Provides
    static ICheckContactIsCyruskuRepository checkContactRepository(ICyrusFriendsDBRepository dbRepository) {
        // The argument comes from cyrusFriendsDBRepository above. Every check repository therefore
        // wraps its own new friends database repository.
        return new CheckContactIsCyruskuRepositoryImpl(dbRepository);
    }

    @Provides
    static IContactInteractor contactInteractor(Context context, PermissionRepository permissionRepository) {
        // Both arguments are handed straight to the constructor. The method is unscoped, so each
        // injection point gets a new ContactInteractorImpl.
        return new ContactInteractorImpl(context, permissionRepository);
    }
}
