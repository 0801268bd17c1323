/*
 * A block that explodes when entities touch it or come near it, or when the block beneath it fails
 * a support test. Every trigger funnels into explode: the two entity-contact hooks filter through
 * shouldTriggerMine, m_213897_ runs a proximity search in checkForEntities, and m_6861_ and
 * m_6807_ test the block below. explode removes the mine, passes power 10.5 to m_254849_, then
 * deals extra distance-scaled damage and a push to non-living entities within 11.5 blocks. The
 * block also carries WATERLOGGED so it can hold water, renders as INVISIBLE, drops nothing and
 * returns a fixed value from m_5880_ when a SaperkaItem is held.
 */
package bramedor.block;

import java.util.Collections;
import java.util.List;

import bramedor.item.SaperkaItem;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.SimpleWaterloggedBlock;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.material.Fluid;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.level.material.Fluids;
import net.minecraft.world.level.pathfinder.PathComputationType;
import net.minecraft.world.level.storage.loot.LootParams;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;
import net.minecraftforge.registries.ForgeRegistries;

public class BuriedMineBlock extends Block implements SimpleWaterloggedBlock {

    /**
     * The only state property; the constructor defaults it to false and m_7926_ registers it.
     */
    public static final BooleanProperty WATERLOGGED = BlockStateProperties.f_61362_;

    /**
     * Sizes the detection box and is also the distance limit from the block centre, compared
     * squared as 2.25.
     */
    private static final double DETECTION_RADIUS = 1.5;
    private static final float EXPLOSION_POWER = 10.5f;
    /**
     * Scales the base damage of 73.5, so an entity at the exact centre would take 367.5; applied
     * only to entities isVehicle accepts.
     */
    private static final float VEHICLE_DAMAGE_MULTIPLIER = 5.0f;

    public BuriedMineBlock() {
        super(Properties.m_284310_()
                .m_60913_(0.5f, 10.0f)
                .m_60918_(SoundType.f_56746_)
                .m_60955_()
                .m_60910_());
        this.m_49959_(this.f_49792_.m_61090_()
                .m_61124_(WATERLOGGED, false));
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        builder.m_61104_(WATERLOGGED);
    }

    @Override
    public BlockState m_5573_(BlockPlaceContext context) {
        // Placement always starts dry; WATERLOGGED becomes true later through m_7417_ or m_7361_.
        return this.m_49966_().m_61124_(WATERLOGGED, false);
    }

    @Override
    public BlockState m_7417_(BlockState state, Direction facing, BlockState facingState,
                              LevelAccessor world, BlockPos currentPos, BlockPos facingPos) {
        // While waterlogged, every neighbour update passes water and its m_6718_ value to
        // m_186469_.
        if (state.m_61143_(WATERLOGGED)) {
            world.m_186469_(currentPos, Fluids.f_76193_, Fluids.f_76193_.m_6718_(world));
        }

        // A dry mine whose position reports water flips to waterlogged. This returns early, so the
        // DOWN check below is skipped for that update.
        if (world instanceof Level level) {
            if (!level.f_46443_) {
                FluidState fluidState = world.m_6425_(currentPos);
                if (!state.m_61143_(WATERLOGGED) && fluidState.m_76152_() == Fluids.f_76193_) {
                    return state.m_61124_(WATERLOGGED, true);
                }
            }
        }

        // Only updates coming from the DOWN side are checked; when the block below is m_60795_ or
        // not m_280296_, m_186460_ is called with this block and a delay of 1.
        if (facing == Direction.DOWN) {
            if (world instanceof Level level) {
                if (!level.f_46443_ && (facingState.m_60795_() || !facingState.m_280296_())) {
                    level.m_186460_(currentPos, this, 1);
                }
            }
        }

        return state;
    }

    @Override
    public FluidState m_5888_(BlockState state) {
        // The fluid state mirrors WATERLOGGED, so a waterlogged mine reports still water.
        return state.m_61143_(WATERLOGGED) ? Fluids.f_76193_.m_76068_(false) : super.m_5888_(state);
    }

    @Override
    public boolean m_6044_(BlockGetter world, BlockPos pos, BlockState state, Fluid fluid) {
        // Accepts water only, and only while dry, so a mine that already holds water refuses more.
        return !state.m_61143_(WATERLOGGED) && fluid == Fluids.f_76193_;
    }

    @Override
    public boolean m_7361_(LevelAccessor world, BlockPos pos, BlockState state, FluidState fluidState) {
        // Returns true whenever the state is dry and the fluid is water, even when m_5776_ is true
        // and nothing is written.
        if (!state.m_61143_(WATERLOGGED) && fluidState.m_76152_() == Fluids.f_76193_) {
            if (!world.m_5776_()) {
                world.m_7731_(pos, state.m_61124_(WATERLOGGED, true), 3);
                world.m_186469_(pos, fluidState.m_76152_(), fluidState.m_76152_().m_6718_(world));
            }
            return true;
        }
        return false;
    }

    /**
     * All six shape methods return the same Shapes.m_83040_ value for every state and context.
     */
    @Override
    public VoxelShape m_5940_(BlockState state, BlockGetter world, BlockPos pos, CollisionContext context) {
        return Shapes.m_83040_();
    }

    @Override
    public VoxelShape m_5939_(BlockState state, BlockGetter world, BlockPos pos, CollisionContext context) {
        return Shapes.m_83040_();
    }

    @Override
    public VoxelShape m_5909_(BlockState state, BlockGetter world, BlockPos pos, CollisionContext context) {
        return Shapes.m_83040_();
    }

    @Override
    public VoxelShape m_7952_(BlockState state, BlockGetter world, BlockPos pos) {
        return Shapes.m_83040_();
    }

    @Override
    public VoxelShape m_7947_(BlockState state, BlockGetter world, BlockPos pos) {
        return Shapes.m_83040_();
    }

    @Override
    public VoxelShape m_6079_(BlockState state, BlockGetter world, BlockPos pos) {
        return Shapes.m_83040_();
    }

    @Override
    public boolean m_180643_(BlockState state, BlockGetter world, BlockPos pos) {
        return false;
    }

    @Override
    public RenderShape m_7514_(BlockState state) {
        // INVISIBLE means no model is drawn for any state.
        return RenderShape.INVISIBLE;
    }

    @Override
    public boolean m_7420_(BlockState state, BlockGetter world, BlockPos pos) {
        return true;
    }

    @Override
    public boolean m_7357_(BlockState state, BlockGetter world, BlockPos pos, PathComputationType type) {
        return true;
    }

    @Override
    public List<ItemStack> m_49635_(BlockState state, LootParams.Builder builder) {
        // An empty drop list, so removing the mine yields no items.
        return Collections.emptyList();
    }

    @Override
    public void m_6861_(BlockState state, Level world, BlockPos pos, Block block, BlockPos fromPos, boolean isMoving) {
        // Any neighbour change re-tests the block below and explodes immediately on failure, with
        // the same test as m_6807_.
        if (!world.f_46443_) {
            BlockPos below = pos.m_7495_();
            BlockState blockBelow = world.m_8055_(below);
            if (blockBelow.m_60795_() || !blockBelow.m_280296_()) {
                explode(world, pos);
            }
        }
    }

    @Override
    public void m_6807_(BlockState state, Level world, BlockPos pos, BlockState oldState, boolean isMoving) {
        // Runs only when the previous state was a different block, so toggling WATERLOGGED on an
        // existing mine does not repeat the test; a mine placed over a failing block explodes at
        // once.
        if (!world.f_46443_ && !oldState.m_60713_(this)) {
            BlockPos below = pos.m_7495_();
            BlockState blockBelow = world.m_8055_(below);
            if (blockBelow.m_60795_() || !blockBelow.m_280296_()) {
                explode(world, pos);
            }
        }
    }

    @Override
    public void m_213897_(BlockState state, ServerLevel world, BlockPos pos, RandomSource random) {
        // The level is already a ServerLevel, but the f_46443_ check matches the other entry
        // points.
        if (!world.f_46443_) {
            checkForEntities(world, pos);
        }
    }

    @SuppressWarnings("null")
    @Override
    public void m_141947_(Level world, BlockPos pos, BlockState state, Entity entity) {
        // Both contact hooks share shouldTriggerMine, so any entity other than an item or a
        // projectile sets the mine off; the super call still runs after the explosion.
        if (!world.f_46443_ && shouldTriggerMine(entity)) {
            explode(world, pos);
        }
        super.m_141947_(world, pos, state, entity);
    }

    @SuppressWarnings("null")
    @Override
    public void m_7892_(BlockState state, Level world, BlockPos pos, Entity entity) {
        if (!world.f_46443_ && shouldTriggerMine(entity)) {
            explode(world, pos);
        }
        super.m_7892_(state, world, pos, entity);
    }

    /**
     * Item entities and projectiles are exempt so dropped items and fired shots cannot trigger the
     * mine; all other entity types trigger.
     */
    private boolean shouldTriggerMine(Entity entity) {
        if (entity == null) return false;
        if (entity instanceof ItemEntity) return false;
        if (entity instanceof Projectile) return false;
        return true;
    }

    /**
     * Anything not living, not an item and not a projectile; only these receive the extra damage
     * and push in explode.
     */
    private boolean isVehicle(Entity entity) {
        return !(entity instanceof LivingEntity)
                && !(entity instanceof ItemEntity)
                && !(entity instanceof Projectile);
    }

    private void checkForEntities(Level world, BlockPos pos) {
        if (world.f_46443_) return;

        // The box spans 1.5 blocks beyond each side of the block horizontally and from half a
        // block below to two above. For pos (0,64,0) it covers x -1.5 to 2.5, y 63.5 to 66, z -1.5
        // to 2.5.
        AABB detectionBox = new AABB(
                pos.m_123341_() - DETECTION_RADIUS, pos.m_123342_() - 0.5, pos.m_123343_() - DETECTION_RADIUS,
                pos.m_123341_() + DETECTION_RADIUS + 1.0, pos.m_123342_() + 2.0, pos.m_123343_() + DETECTION_RADIUS + 1.0
        );

        // A null excluded entity means no entity is left out of the search.
        List<Entity> entities = world.m_45933_(null, detectionBox);

        for (Entity entity : entities) {
            if (shouldTriggerMine(entity)) {
                double distanceSq = entity.m_20275_(
                        pos.m_123341_() + 0.5, pos.m_123342_() + 0.5, pos.m_123343_() + 0.5
                );
                // The box only pre-filters; this sphere of radius 1.5 around the block centre
                // decides. An entity at (2.4, 64.5, 0.5) is inside the box but 1.9 from centre, so
                // it is ignored.
                if (distanceSq <= DETECTION_RADIUS * DETECTION_RADIUS) {
                    explode(world, pos);
                    // Stops after the first match so explode runs once per check.
                    return;
                }
            }
        }
    }

    private void explode(Level world, BlockPos pos) {
        if (world.f_46443_) return;

        // The sound is looked up by id on each explosion; if it is not registered the blast
        // proceeds silently.
        SoundEvent mineSound = ForgeRegistries.SOUND_EVENTS.getValue(
                new ResourceLocation("military_equipment", "mine")
        );
        if (mineSound != null) {
            world.m_5594_(null, pos, mineSound, SoundSource.BLOCKS, 2.0F, 1.0F);
        }

        // The damage box spans from 11.5 below to 12.5 above pos on each axis, a 24-block cube.
        double damageRadius = 11.5;
        AABB damageBox = new AABB(
                pos.m_123341_() - damageRadius, pos.m_123342_() - damageRadius, pos.m_123343_() - damageRadius,
                pos.m_123341_() + damageRadius + 1.0, pos.m_123342_() + damageRadius + 1.0, pos.m_123343_() + damageRadius + 1.0
        );
        // Entities are collected before the mine is removed and the explosion runs; the loop later
        // skips null entries and those whose m_213877_ is true.
        List<Entity> nearbyEntities = world.m_45933_(null, damageBox);

        // The mine is removed before the blast, so neighbour updates from blocks the blast breaks
        // find no mine to set off again.
        world.m_7471_(pos, false);
        // The blast is centred on the block and given no source entity.
        world.m_254849_(null, pos.m_123341_() + 0.5, pos.m_123342_() + 0.5, pos.m_123343_() + 0.5, EXPLOSION_POWER, Level.ExplosionInteraction.TNT);

        for (Entity entity : nearbyEntities) {
            if (entity == null || entity.m_213877_()) continue;

            if (isVehicle(entity)) {
                double distanceSq = entity.m_20275_(
                        pos.m_123341_() + 0.5, pos.m_123342_() + 0.5, pos.m_123343_() + 0.5
                );
                if (distanceSq <= damageRadius * damageRadius) {
                    // Linear falloff from 1 at the centre to 0 at 11.5 blocks. At 5.75 blocks the
                    // factor is 0.5, giving 73.5 × 5 × 0.5 = 183.75 damage.
                    float distanceFactor = 1.0f - (float) (Math.sqrt(distanceSq) / damageRadius);
                    float baseDamage = 73.5f;
                    float vehicleDamage = baseDamage * VEHICLE_DAMAGE_MULTIPLIER * distanceFactor;

                    // The damage source is built with both entity arguments null.
                    DamageSource damageSource = world.m_269111_().m_269036_(null, null);
                    entity.m_6469_(damageSource, vehicleDamage);

                    double dx = entity.m_20185_() - (pos.m_123341_() + 0.5);
                    double dy = entity.m_20186_() - (pos.m_123342_() + 0.5);
                    double dz = entity.m_20189_() - (pos.m_123343_() + 0.5);
                    double dist = Math.sqrt(dx * dx + dy * dy + dz * dz);
                    // Skipping zero distance avoids dividing by zero for an entity exactly at the
                    // centre.
                    if (dist > 0) {
                        // Push strength falls from 2 at the centre to 0 at the edge, and the
                        // vertical part is halved: at 5.75 blocks the strength is 1.0, so an
                        // entity straight above gets 0.5 upward. The push is added to what
                        // m_20184_ returns and the sum is passed to m_20256_.
                        double knockback = (1.0 - dist / damageRadius) * 2.0;
                        entity.m_20256_(entity.m_20184_().m_82520_(
                                dx / dist * knockback,
                                dy / dist * knockback * 0.5,
                                dz / dist * knockback
                        ));
                    }
                }
            }
        }
    }

    @Override
    public float m_5880_(BlockState state, Player player, BlockGetter world, BlockPos pos) {
        // Holding a SaperkaItem, as reported by m_21205_, gives a fixed 0.2 regardless of state;
        // any other item falls back to the default.
        if (player.m_21205_().m_41720_() instanceof SaperkaItem) {
            return 0.2f;
        }
        return super.m_5880_(state, player, world, pos);
    }
}
