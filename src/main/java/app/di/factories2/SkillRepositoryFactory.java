/*
 * Dagger factory that produces a SkillTokenRemover from a SkillRepository. Each get() asks the
 * stored provider for the repository and hands it to newInstance, so every call creates a new
 * remover. The static create and newInstance let generated code build the factory or the remover
 * without an existing instance.
 */
package app.di.factories2;

import dagger.internal.Factory;

import dagger.internal.Provider;

import de.meldalio.smarthomeb2c.voices.skills.SkillRepository;

public final class SkillRepositoryFactory implements Factory<SkillTokenRemover> {
    private final Provider<SkillRepository> skillRepositoryProvider;

    public SkillRepositoryFactory(Provider<SkillRepository> skillRepositoryProvider) {
        this.skillRepositoryProvider = skillRepositoryProvider;
    }

    public static SkillRepositoryFactory create(Provider<SkillRepository> skillRepositoryProvider) {
        return new SkillRepositoryFactory(skillRepositoryProvider);
    }

    public static SkillTokenRemover newInstance(SkillRepository skillRepository) {
        return new SkillTokenRemover(skillRepository);
    }

    @Override
    public SkillTokenRemover get() {
        return newInstance(skillRepositoryProvider.get());
    }
}
