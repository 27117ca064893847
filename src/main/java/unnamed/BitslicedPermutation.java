/*
 * Holds a reference to one CipherState and, on each transform call, runs a single straight-line
 * pass of AND, OR, XOR and NOT steps over that state's word fields, with no branches, loops,
 * shifts or arithmetic. Because only bitwise operators appear, bit k of every result depends only
 * on bit k of the inputs, so each bit lane of the words carries its own independent evaluation of
 * the same circuit. The state's fields act at once as inputs, outputs and scratch registers: many
 * are overwritten partway through and read again later, so the pass gives its result only in
 * exactly the written order. The constructor must run first to attach the state, and each further
 * transform call starts from whatever values the previous pass left behind.
 */
package unnamed;

/**
 * Applies a fixed sequence of bitwise operations to the word fields of a shared CipherState; every
 * step reads and writes that object, so the result depends entirely on the state's contents when
 * transform is called.
 */
final class BitslicedPermutation implements BlockTransform {
    /**
     * The state is held by reference, so every field written by transform is visible to all other
     * holders of the same CipherState, and no copy is taken.
     */
    private CipherState state;

    /**
     * The given state is stored as is; a null state would make the first assignment in transform
     * throw a NullPointerException.
     */
    BitslicedPermutation(CipherState state) {
        this.state = state;
    }

	/**
	 * Evaluates a fixed boolean circuit in place over the words of the shared state.
	 * The byte array arguments are not read or written.
	 */
    @Override
    public final void transform(byte[] input, byte[] output) {
// In the low four bits, with vk = 1100, vg = 1010, vK = 0110 and tU = 0001, this step gives vg =
// 0110, the next clears the lanes set in vK to reach 0000, and the XOR with tU leaves 0001; every
// later step obeys the same lane-by-lane rule.
state.vg=state.vk ^ state.vg;
state.vg=state.vg & ~state.vK;
state.vg=state.tU ^ state.vg;
// This is the first write to uH in the pass; from here on the field holds an intermediate, so any
// new step that needs the incoming uH must be placed above this line.
state.uH=state.vg ^ state.uH;
state.uH=state.vM & ~state.uH;
state.uH=state.wO ^ state.uH;
// um takes in the mask from uH here; the split of ue and um a few steps below reads this new um,
// so moving those steps above would feed them the incoming um instead.
state.um=state.uH ^ state.um;
state.uH=state.um & ~state.wB;
// wO's incoming value was consumed a few steps earlier, so the field is reused; it now holds the
// lanes set in ue and um and clear in wB, and a later XOR with um ^ wB builds on it.
state.wO=state.ue & state.uH;

// These three steps split ue and um into ue-only lanes in vM, shared lanes in vg and um-and-wB
// lanes in tU; vg's earlier value is dropped after its single read in the uH update.
state.vM=state.ue & ~state.um;
state.vg=state.ue & state.um;
state.tU=state.um & state.wB;

// Since tU now equals um & wB, this evaluates to wB & ~(um & wB), which reduces to wB & ~um: the
// wB lanes where um is clear.
state.vk=state.wB & ~state.tU;

// Steps of the form field = computed ^ field, like this one, mix a fresh mask into the field's
// incoming content; XOR-ing the same mask again would undo it, so each such step must run exactly
// once per pass.
state.vU=state.tU ^ state.vU;
state.vg=state.tU ^ state.vg;
state.tZ=state.uR & state.vg;
// tZ takes uR & vg before vg is widened by the OR, so tZ keeps only the shared lanes; swapping the
// two steps would make tZ equal uR.
state.vg=state.vg | state.uR;
state.wW=state.ue & state.tU;
state.wW=state.um ^ state.wW;
// The OR with uR forces every uR lane to 1, so wW carries information from the two preceding steps
// only in lanes where uR is 0.
state.wW=state.wW | state.uR;
state.wK=state.tU ^ state.wK;
state.uP=state.uR & state.wK;
state.uP=state.vU ^ state.uP;
// uP and va form a pair over the same inputs: uP XORs vU with wK & uR, va XORs vU with wK | uR, so
// the two differ exactly in the lanes where wK and uR differ.
state.va=state.wK | state.uR;
state.va=state.vU ^ state.va;
state.uz=state.um ^ state.uz;
state.uz=state.uR & state.uz;
state.uz=state.wK ^ state.uz;
// Clearing the tW lanes makes uz zero there, and uz is not written again until it is XOR-ed with
// wW further down, so in tW lanes that XOR passes wW through unchanged.
state.uz=state.uz & ~state.tW;

// wK is reused as scratch: its previous value was last read in the uz update above, and it now
// holds um | wB for the reads that follow.
state.wK=state.um | state.wB;
state.vU=state.ue & ~state.wK;
state.vU=state.wB ^ state.vU;
state.vU=state.uR & state.vU;
state.wY=state.ue & state.wK;
state.wY=state.vk ^ state.wY;
state.vj=state.uR | state.wY;
state.vj=state.vI ^ state.vj;
state.vU=state.wY ^ state.vU;
state.vU=state.vU & ~state.tW;
state.wY=state.ue & state.wK;
// wK still holds um | wB here, so clearing the wB lanes leaves um & ~wB; the reads of ue & wK and
// ue & ~wK above must stay before this step, since they rely on the wider value.
state.wK=state.wK & ~state.wB;
state.wY=state.wK ^ state.wY;
state.wY=state.uR | state.wY;
state.vI=state.ue & ~state.wK;
state.vI=state.uH ^ state.vI;
state.vI=state.vI & ~state.uR;
state.vo=state.wB & ~state.um;
// ty's incoming value is not read anywhere above, so this XOR with vo = wB & ~um is where the
// circuit first consumes it.
state.ty=state.vo ^ state.ty;
state.uO=state.ty & ~state.uR;
state.uO=state.vM ^ state.uO;
state.uO=state.tW | state.uO;
state.uO=state.vj ^ state.uO;
state.vj=state.ty & ~state.uR;
state.vj=state.um ^ state.vj;
state.vj=state.tW | state.vj;
// vM's ue-only-lanes value from the start of the pass has already been consumed in the uO update,
// so the field is reused for wK ^ (ue & vo).
state.vM=state.ue & state.vo;
state.vM=state.wK ^ state.vM;
state.vI=state.vM ^ state.vI;
state.vI=state.tW | state.vI;
// wK is rebuilt as um ^ wB, the lanes where exactly one of the two is set; the XOR into wO and the
// ue-and-not-wK terms below all read this version.
state.wK=state.um ^ state.wB;
state.wO=state.wK ^ state.wO;
state.wW=state.wO ^ state.wW;
state.uz=state.wW ^ state.uz;
state.wW=state.ue & ~state.wK;
state.wW=state.vk ^ state.wW;
state.wY=state.wW ^ state.wY;
state.vI=state.wY ^ state.vI;
state.wY=state.ue & ~state.wK;
state.wY=state.uH ^ state.wY;
state.wY=state.uR & state.wY;
state.wY=state.ty ^ state.wY;
state.wY=state.wY & ~state.tW;
state.wY=state.uP ^ state.wY;
// uv masks the complement of the accumulated wY: lanes where uv is 0 become 0, and for uv = 1 with
// wY = 0 the result is 1.
state.wY=state.uv & ~state.wY;

state.uP=state.ue & state.wK;
state.uP=state.uH ^ state.uP;
state.uP=state.uP & ~state.uR;
state.uP=state.tU ^ state.uP;
state.uP=state.uP & ~state.tW;
state.uP=state.va ^ state.uP;
// Unlike the wY step just above, uP is masked by uv without a complement, so it keeps its value in
// uv lanes and drops to 0 elsewhere.
state.uP=state.uP & state.uv;

state.uP=state.vI ^ state.uP;
// The wg, ut, uq, uB, vR, wn, uG and wj updates below all read this new vS; vS is not changed
// again until near the end of the pass.
state.vS=state.uP ^ state.vS;
state.wg=state.wg & state.vS;
state.wg=state.ut ^ state.wg;
// ut's incoming value is folded into wg one step earlier and only then replaced; reversing the two
// would put vf ^ (vS & vP) into wg instead.
state.ut=state.vS & state.vP;
state.ut=state.vf ^ state.ut;
state.uq = state.vS & state.uq;
state.uq=state.tA ^ state.uq;
state.uq=state.wy & state.uq;
state.uB = state.vS | state.uB;
state.uB=state.vP ^ state.uB;

state.uq=state.uB ^ state.uq;
// ue has not been assigned yet in this pass, so its incoming value enters uq here; uq then feeds
// many of the steps that follow.
state.uq=state.uq ^ state.ue;

// These three steps split uq and uF by overlap: uB gets the shared lanes, tA the uq-only lanes,
// and vP reduces to uF & ~uq, since uF & ~(uq & uF) drops exactly the shared lanes.
state.uB=state.uq & state.uF;
state.vP=state.uF & ~state.uB;
state.tA=state.uq & ~state.uF;

state.vf=state.tG & state.uq;
state.uP=state.uq ^ state.uF;
state.vI=state.uF | state.uq;
state.va=state.uF & ~state.uq;
state.vR=state.vS & ~state.vR;
state.vR=state.tv ^ state.vR;
state.vR=state.wy & ~state.vR;
state.vR=state.wg ^ state.vR;
state.tQ=state.vR ^ state.tQ;
// (tQ | vb) ^ vb keeps the lanes set in tQ and clear in vb, so after the XOR vR equals tQ & ~vb,
// before the uk lanes are cleared from it.
state.vR=state.tQ | state.vb;
state.vR=state.vb ^ state.vR;
state.vR=state.vR & ~state.uk;
// wg's previous value was already used in the vR update above, so the field is reused for the
// complement of tQ; with tQ ending in 0101, wg ends in 1010.
state.wg=~state.tQ;
state.tv=state.vb & ~state.tQ;
state.tv=state.uk | state.tv;
state.uH=state.vb ^ state.tQ;
state.ty=state.uH & state.uk;
state.wW=state.tQ | state.vb;
state.wn=state.wn & state.vS;
state.wn=state.wF ^ state.wn;
state.wn=state.wy & ~state.wn;
state.uG=state.vS & ~state.uG;
state.uG=state.tJ ^ state.uG;
state.wn=state.uG ^ state.wn;
state.vi=state.wn ^ state.vi;
// vL, like vN, is read in this method but never assigned, so its lanes act as a fixed input to
// every step that uses it, down to the last ones.
state.wn=state.vi & ~state.vL;
state.uG=state.vi & ~state.vL;
state.wj=state.wj & state.vS;
state.wj=state.wC ^ state.wj;
state.wj=state.wy & ~state.wj;
state.wj=state.ut ^ state.wj;
state.ui=state.wj ^ state.ui;
// wj is rebuilt after the XOR into ui because it reads the updated ui; ut is then reused for ~ui
// after its earlier value has already gone into wj.
state.wj=state.vN & ~state.ui;
state.ut=~state.ui;
state.wC=state.ue & ~state.wK;
state.wC=state.wB ^ state.wC;
state.wC=state.wC | state.uR;
state.wC=state.vM ^ state.wC;
state.vU=state.wC ^ state.vU;
state.wY=state.vU ^ state.wY;
// vK takes in the accumulated wY here, and the long run below keys on this new vK through vK | x,
// x & ~vK and vK & ~x terms.
state.vK=state.wY ^ state.vK;
state.wU=state.wU & ~state.vK;
state.wU=state.wQ ^ state.wU;
// wQ's incoming value is read into wU one step earlier and only then replaced, so the two steps
// cannot be swapped.
state.wQ=state.vK | state.vd;
state.wQ=state.vO ^ state.wQ;
state.wQ=state.vm & ~state.wQ;
state.wQ=state.ts ^ state.wQ;
state.wQ=state.wQ | state.uY;
state.vl=state.vl & ~state.vK;
state.vl=state.wb ^ state.vl;
state.vl=state.vm & ~state.vl;
state.wf=state.vK & ~state.wf;
state.wf=state.wA ^ state.wf;
// wb is reused after its incoming value went into vl; it becomes wA ^ (vd & ~vK) with the incoming
// vd, because vd itself is updated only further down.
state.wb=state.vd & ~state.vK;
state.wb=state.wA ^ state.wb;
state.vh=state.vK | state.vh;
state.vh=state.wR ^ state.vh;
state.vh=state.vm & ~state.vh;
state.vh=state.wf ^ state.vh;
state.uo=state.vK | state.uo;
state.uo=state.uj ^ state.uo;
state.uo=state.uo & state.vm;
state.uo=state.wb ^ state.uo;
state.uo=state.uo | state.uY;
state.uo=state.vh ^ state.uo;
// vV takes in uo here, and many steps in the block below AND vV with one of uq, uF, uB, vI, va or
// tA before mixing in other terms.
state.vV=state.uo ^ state.vV;
state.uo=state.vV & ~state.uq;
state.uo=state.va ^ state.uo;
state.uo=state.tG & state.uo;
state.vh=state.vV & ~state.uq;
state.vh=state.uq ^ state.vh;
state.uo=state.vh ^ state.uo;
state.wb=state.vV & state.uB;
state.wb=state.uP ^ state.wb;
state.vf=state.wb ^ state.vf;
state.uj=state.vV & ~state.uB;
state.wf=state.uj & ~state.tG;
state.wf=state.wb ^ state.wf;
state.uj=state.tG | state.uj;
state.uj=state.vh ^ state.uj;
state.vh=state.vV & ~state.vI;
state.vh=state.vI ^ state.vh;
state.vh=state.vh | state.tG;
state.wb=state.vV & state.vI;
state.wb=state.tA ^ state.wb;
state.wR=state.vV & state.uq;
state.wR=state.uP ^ state.wR;
// vV & ~uF and uF never share a set lane, so the XOR acts as an OR and uP becomes uF | vV; for
// example uF = 0011 and vV = 0101 give 0100 ^ 0011 = 0111.
state.uP=state.vV & ~state.uF;
state.uP=state.uF ^ state.uP;
state.wA=state.vV & ~state.uF;
state.wA=state.wA & ~state.tG;
state.wA=state.uP ^ state.wA;
state.uP=state.vV & state.uB;
state.ts=state.vV & state.va;
state.ts=state.uF ^ state.ts;
state.vO=state.vV & ~state.uB;
state.vO=state.va ^ state.vO;
state.wY=state.vV & state.tA;
state.vU=state.vV & state.uF;
state.vU=state.tA ^ state.vU;
state.vU=state.vU & ~state.tG;
state.vU=state.wR ^ state.vU;
// wR is rebuilt after its earlier value was read into vU; it now holds the three-way XOR uq ^ vV ^
// tG.
state.wR=state.uq ^ state.vV;
state.wR=state.wR ^ state.tG;
state.vP=state.vP ^ state.vV;
state.vP=state.tG & ~state.vP;
state.vP=state.uP ^ state.vP;
state.vI=state.vV & ~state.vI;
state.vI=state.tG | state.vI;
state.vI=state.ts ^ state.vI;
// uB still holds uq & uF from the overlap split, so this step gives vV & uq & uF, and every read
// of that overlap value must stay above.
state.uB=state.vV & state.uB;
state.uB=state.uF ^ state.uB;
state.uB=state.tG & state.uB;
state.uB=state.uP ^ state.uB;
state.vd=state.vd ^ state.vK;
state.vl=state.vd ^ state.vl;
state.vd=state.vK | state.wS;
state.vd=state.tK ^ state.vd;
state.we=state.vd ^ state.we;
state.we=state.we & ~state.uY;
state.vd=state.wT & ~state.vK;
state.vd=state.wV ^ state.vd;
// This is the first write to wB in the pass, so every earlier read of wB saw its incoming value;
// vd is then reused to hold ~wB.
state.wB=state.vd ^ state.wB;
state.vd=~state.wB;
state.tK=state.vc & state.vK;
state.tK=state.uy ^ state.tK;
state.ua=state.tK ^ state.ua;
// These steps split ua and vN: tK is ua-only, ts vN-only, tA shared, vM exactly one and vk either;
// wC = vN & ~tA and wO = vk & ~vN reduce to vN & ~ua and ua & ~vN.
state.tK=state.ua & ~state.vN;
state.ts=state.vN & ~state.ua;
state.tA=state.ua & state.vN;
state.wC=state.vN & ~state.tA;
state.vM=state.ua ^ state.vN;
state.tJ=state.vM & state.ui;
state.wF=~state.ua;
state.vk=state.ua | state.vN;
state.wO=state.vk & ~state.vN;
state.wu=state.vK | state.wu;
state.wu=state.vD ^ state.wu;
state.wu=state.wu & state.vm;
state.wT=state.vK & ~state.wT;
state.wT=state.wV ^ state.wT;
state.vx=state.wT ^ state.vx;
state.wT=state.vx & state.vL;
state.wV=state.vx & ~state.vi;
state.wD=state.vK | state.wD;
state.wD=state.wz ^ state.wD;
state.wh=state.wD ^ state.wh;
state.we=state.wh ^ state.we;
state.tM=state.we ^ state.tM;
state.tL=state.tL & state.vK;
state.tL=state.wS ^ state.tL;
state.tL=state.vm & ~state.tL;
state.tL=state.wU ^ state.tL;
state.tL=state.tL & ~state.uY;
state.tL=state.vl ^ state.tL;
state.vY=state.tL ^ state.vY;
state.tL=state.vY & state.tQ;
state.wz=state.wz & ~state.vK;
state.wz=state.uL ^ state.wz;
state.wu=state.wz ^ state.wu;
state.wQ=state.wu ^ state.wQ;
// The next three steps read wQ only after this XOR with um; with wQ = 0110 and uk = 0011 in the
// low bits they give 0111, 0010 and a value ending in 1001.
state.wQ=state.wQ ^ state.um;
state.wu=state.wQ | state.uk;
state.wz=state.wQ & state.uk;
state.uL=~state.wQ;
state.vc=state.vK | state.vc;
state.vc=state.uy ^ state.vc;
state.wm=state.vc ^ state.wm;
state.vc=~state.wm;
// wK still holds um ^ wB as computed before wB was changed, so this step uses the earlier wB lanes
// even though wB itself now differs.
state.wK=state.ue & state.wK;
state.wK=state.vo ^ state.wK;
state.wK=state.uR & state.wK;
// um is overwritten here for the first time since it took in the uH mask near the top; ue is still
// its incoming value, since ue is first assigned a little further down.
state.um=state.ue & ~state.um;
state.um=state.tU ^ state.um;
state.wK=state.um ^ state.wK;
state.wK=state.tW | state.wK;
state.tZ=state.um ^ state.tZ;
state.wK=state.tZ ^ state.wK;
state.wK=state.uv & ~state.wK;
state.wK=state.uz ^ state.wK;
// tB takes in wK here; the steps that follow combine it with ve, vB and vE, of which vE is never
// assigned in this method, while ve and vB keep their incoming values until much later.
state.tB=state.wK ^ state.tB;
state.wK=state.tB | state.ve;
state.uz=state.vE | state.wK;
state.uz=state.tB ^ state.uz;
// tZ must take wK & vB before wK is replaced by vB & ~wK; together they split vB by wK, where wK =
// tB | ve.
state.tZ=state.wK & state.vB;
state.wK=state.vB & ~state.wK;
state.wK=state.uz ^ state.wK;
state.uz=state.ve & ~state.tB;
// tU reduces to ve & ~(ve & ~tB), which is ve & tB, so uz and tU split ve into lanes where tB is
// clear and where it is set.
state.tU=state.ve & ~state.uz;
state.vW=state.uz ^ state.vW;
state.vW=state.vW & ~state.vB;
state.vW=state.wv ^ state.vW;
state.vH=state.uz ^ state.vH;
// ue is assigned for the first time here; every read of ue above saw its incoming value.
state.ue=state.tB & ~state.ve;
state.uR=state.vB & ~state.ue;
state.uR=state.vH ^ state.uR;
state.ub=state.uR ^ state.ub;
state.wq=state.ue ^ state.wq;
state.wq=state.vB & ~state.wq;
state.wq=state.tU ^ state.wq;
state.wq=state.vX & ~state.wq;
// With ue = tB & ~ve still in place, this OR equals ve | tB.
state.tU=state.ve | state.ue;
state.uR=state.tB ^ state.ve;
state.vH=state.uR & ~state.vE;
state.vH=state.uR ^ state.vH;
state.vH=state.vH & state.vB;
state.vH=state.wv ^ state.vH;
state.vH=state.vX & ~state.vH;
state.vH=state.wK ^ state.vH;
state.vH=state.uE | state.vH;
state.vy=state.uR ^ state.vy;
state.wK=state.vy & ~state.vB;
state.wK=state.vy ^ state.wK;
state.wv=state.vy & state.vB;
state.vy=state.vB & ~state.vy;
state.vy=state.uz ^ state.vy;
state.uz=state.vE | state.uR;
state.uz=state.ue ^ state.uz;
state.uz=state.vB & ~state.uz;
state.ue=state.uR ^ state.vE;
state.tZ=state.ue ^ state.tZ;
state.wq=state.tZ ^ state.wq;
state.vH=state.wq ^ state.vH;
// The steps below read this updated tS, with ui as a lane mask; ui itself is overwritten near the
// end of the block, so any new step needing the earlier ui must sit above that point.
state.tS=state.vH ^ state.tS;
state.vH=state.vY & ~state.tS;
state.tZ=state.tS & state.vk;
state.ue=state.tS & state.tK;
state.ue=state.wO ^ state.ue;
state.vo=state.tS & state.ua;
state.vo=state.vM ^ state.vo;
state.vo=state.vo & state.ui;

state.uy=state.tS ^ state.vY;
state.vl=state.tS & state.vN;
state.vl=state.ua ^ state.vl;
state.wU=state.vl & ~state.ui;
state.wS=state.tS & ~state.ua;
state.wS=state.tK ^ state.wS;
state.wS=state.wS & ~state.ui;
state.wO=state.tS & ~state.wO;
state.wO=state.ts ^ state.wO;
state.wO=state.wO & ~state.ui;

state.tK=state.tS & ~state.tA;
state.tK=state.vk ^ state.tK;
state.we=state.tS & state.vN;
state.wU=state.we ^ state.wU;
state.we=state.tS & ~state.wC;
state.we=state.vM ^ state.we;
state.wh=state.ui | state.we;
state.wD=state.tS & ~state.ua;
state.wD=state.vN ^ state.wD;
state.vD=state.ui | state.wD;
state.wD=state.ui | state.wD;

state.ts=state.tS & state.ts;

state.ts=state.ui | state.ts;
state.wM=state.tS & state.vY;
// uM reduces to vY & ~tS, since removing tS & vY from vY leaves the vY lanes where tS is clear;
// likewise vq below reduces to tS & ~vY.
state.uM=state.vY & ~state.wM;

state.vt=state.vu & state.wM;
state.vQ=state.tS | state.vY;
state.vq=state.vQ & ~state.vY;
state.wc=state.tS & ~state.vY;
state.wk=state.vu & state.wc;
state.wr=state.vu & state.wc;
state.wt=state.tS & ~state.wC;
state.wt=state.vk ^ state.wt;
state.ts=state.wt ^ state.ts;
state.wh=state.wt ^ state.wh;
state.wt=state.tS & ~state.vk;
state.wt=state.vk ^ state.wt;
state.wt=state.ui | state.wt;
state.wt=state.tZ ^ state.wt;
state.tZ=state.tS & ~state.wC;
state.uN=state.ui | state.tZ;
state.uN=state.we ^ state.uN;
state.vD=state.tZ ^ state.vD;
state.tZ=state.tS & ~state.vM;
state.we=state.tZ & ~state.ui;
state.we=state.tK ^ state.we;
state.tJ=state.tZ ^ state.tJ;
state.tZ=state.tS & ~state.vN;
state.tZ=state.vN ^ state.tZ;
state.tZ=state.tZ & ~state.ui;
state.tZ=state.vl ^ state.tZ;
state.vl=state.tS & ~state.ua;
state.vl=state.vM ^ state.vl;
state.wD=state.vl ^ state.wD;
// ui uses its own previous value as the mask, so lanes where the old ui was 1 become 0, and this
// step must follow every read of the earlier ui.
state.ui=state.vl & ~state.ui;
state.ui=state.ue ^ state.ui;
state.wO=state.vl ^ state.wO;
state.vk=state.tS & state.vk;
state.vk=state.tA ^ state.vk;
state.wj=state.vk ^ state.wj;
state.vk=state.tB & ~state.vE;
state.tA=state.vk & state.vB;
state.tA=state.vX & state.tA;
state.tA=state.wK ^ state.tA;
state.tA=state.uE | state.tA;
state.wK=state.tB & state.ve;
state.uc=state.wK ^ state.uc;
state.uc=state.uc & state.vB;
state.wK=state.tB & ~state.vE;
state.wK=state.uR ^ state.wK;
state.uz=state.wK ^ state.uz;
state.uz=state.vX & ~state.uz;
state.uz=state.vy ^ state.uz;
state.uz=state.uE & state.uz;
state.uz=state.wq ^ state.uz;
// This is the only write to tW in the pass, so every earlier masking by tW used its incoming
// value; below, uz is uk ^ tW, wq the shared lanes, vy uk-only, uR tW-only, and vl reduces back to
// tW & uk.
state.tW=state.uz ^ state.tW;
state.uz=state.uk ^ state.tW;
state.wq=state.uk & state.tW;
state.vy=state.uk & ~state.tW;
// tW | (uk & ~tW) equals tW | uk, so wK holds lanes set in either before the wQ lanes are cleared
// from it.
state.wK=state.tW | state.vy;
state.wK=state.wK & ~state.wQ;
state.uR=state.tW & ~state.uk;
state.vl=state.tW & ~state.uR;
state.ue=state.vl & ~state.wQ;
state.vM=state.wQ | state.vl;
state.tK=state.uk | state.tW;
state.vA=~state.tW;
state.uK=state.vE | state.tB;

state.uK=state.tU ^ state.uK;
state.tU=state.vB | state.uK;
state.tU=state.vk ^ state.tU;
state.tU=state.vX & state.tU;
state.tU=state.vW ^ state.tU;
state.tA=state.tU ^ state.tA;
state.ug=state.tA ^ state.ug;
// ug is not assigned again in this method and is read as a mask in many steps below; tA is reused
// for its complement.
state.tA=~state.ug;
state.uc=state.uK ^ state.uc;
state.uc=state.vX & state.uc;
state.wv=state.uK ^ state.wv;
state.uc=state.wv ^ state.uc;
state.uc=state.uc & ~state.uE;
state.uc=state.ub ^ state.uc;
state.tE=state.uc ^ state.tE;

state.uc=state.tM & ~state.tE;
state.ub=state.uc & ~state.vL;

// With tE = 1100 and tM = 1010, these steps give wv = 0110, uK = 0100, tU = uK | tM = 1110 and vk
// = 1000.
state.wv=state.tE ^ state.tM;
state.uK=state.tE & ~state.tM;
state.tU=state.uK | state.tM;
state.vW=~state.tE;
state.vk=state.tM & state.tE;
state.vg=state.um ^ state.vg;
state.vj=state.vg ^ state.vj;
state.vj=state.uv & state.vj;
state.vj=state.uO ^ state.vj;
// uC takes in vj and then serves as the common factor of ANDs with vp, uf, vZ, wI, wX, wo, wl, vz
// and vr below; it is reassigned only near the end of the pass.
state.uC=state.vj ^ state.uC;
state.vj=state.uC & ~state.vp;
state.vj=state.vZ ^ state.vj;
state.uO=state.uC & ~state.uf;
state.uO=state.tt ^ state.uO;
state.uO=state.uO & ~state.tH;
state.uO=state.uW ^ state.uO;
state.vg=state.uC & ~state.uf;
state.vg=state.uf ^ state.vg;
state.vg=state.tX | state.vg;
state.um=state.uC & state.vZ;
state.um=state.uf ^ state.um;
state.vn=state.uC & state.wI;
state.vn=state.ws ^ state.vn;
state.vC=state.vn ^ state.vC;
state.vn=state.uC & ~state.vZ;
state.vn=state.tt ^ state.vn;
state.uJ=state.uC & state.wI;
state.vg=state.uJ ^ state.vg;
state.vg=state.tP & state.vg;
state.uJ=state.uC & ~state.wX;
state.uJ=state.tH | state.uJ;
state.uJ=state.um ^ state.uJ;
state.um=state.uC & ~state.vp;
state.um=state.ws ^ state.um;
state.tF=state.uC & state.wI;
state.tF=state.vp ^ state.tF;
state.tF=state.tX | state.tF;
state.wo=state.uC & ~state.wo;
state.wo=state.vT ^ state.wo;
state.ww=state.wo ^ state.ww;
state.wo=state.ww & state.vb;
state.wo=state.wo & ~state.tQ;
state.wo=state.vb ^ state.wo;
state.ty=state.wo ^ state.ty;
state.vT=state.vb & ~state.ww;
state.vT=state.vT & ~state.tQ;
state.vT=state.vb ^ state.vT;
state.wa=state.ww & ~state.vb;
state.vF=state.wa & ~state.tQ;
state.vF=state.wa ^ state.vF;
state.vR=state.vF ^ state.vR;
state.vF=state.tQ | state.wa;
state.vF=state.vb ^ state.vF;
state.wa=state.tQ | state.wa;
state.uU=state.ww | state.vb;
state.uU=state.uU ^ state.tQ;
state.uU=state.uU & state.uk;
state.vv=state.ww & ~state.tQ;
state.vv=state.vb ^ state.vv;
state.wp=state.uk | state.vv;
state.wp=state.wo ^ state.wp;
state.wo=state.vv & ~state.uk;
state.wo=state.vb ^ state.wo;
state.uU=state.vv ^ state.uU;
state.vv=~state.ww;
state.uV=state.ww ^ state.vb;
state.wW=state.uV ^ state.wW;
state.uA=state.uk | state.wW;
state.uA=state.wa ^ state.uA;
state.wW=state.wW & ~state.uk;
state.wa=state.tQ | state.uV;
state.wa=state.ww ^ state.wa;
state.tI=state.uk | state.wa;
state.tI=state.vb ^ state.tI;
state.wa=state.uk | state.wa;
state.wa=state.vF ^ state.wa;
state.vF=state.tQ | state.uV;
state.vF=state.vb ^ state.vF;
state.vb=state.vF & ~state.uk;
// vb becomes vF ^ (vF & ~uk), which keeps only the vF lanes where uk is set, that is vF & uk; its
// previous value was last read in the vF update just above.
state.vb=state.vF ^ state.vb;
state.vF=state.uV ^ state.tQ;
state.tv=state.vF ^ state.tv;
state.vF=state.uV & ~state.tQ;
state.vF=state.ww ^ state.vF;
state.wW=state.vF ^ state.wW;
state.uV=state.uV & state.uk;
state.uV=state.uH ^ state.uV;
state.ww=state.ww & ~state.uk;
state.ww=state.vT ^ state.ww;
state.wl=state.uC & ~state.wl;
state.wl=state.wJ ^ state.wl;
state.tu=state.wl ^ state.tu;
// vu and tC are never assigned in this method, so they act as fixed masks for the tu-based steps
// below.
state.wl=state.vu & state.tu;
state.wl=state.uy ^ state.wl;
state.wJ=state.vY & state.tu;
state.vq=state.tu | state.vq;
state.vq=state.vH ^ state.vq;
state.vT=state.tu & ~state.tQ;
state.uH=state.vT ^ state.vY;
state.vF=state.vY & state.vT;
state.vF=state.vT ^ state.vF;
state.vF=state.vF & state.wm;
state.vT=state.vQ & ~state.tu;
state.vT=state.wc ^ state.vT;
state.uQ=state.tu | state.uM;
state.uQ=state.tC & ~state.uQ;
state.wM=state.wM ^ state.tu;
state.vt=state.wM ^ state.vt;
state.vt=state.tC & ~state.vt;
state.vt=state.wl ^ state.vt;
state.wl=state.tu | state.vQ;
state.wl=state.vQ ^ state.wl;
state.wk=state.wl ^ state.wk;
state.wk=state.tC & state.wk;
state.wM=state.tu | state.tQ;
state.wG=state.vY & ~state.wM;
state.wG=state.wM ^ state.wG;
state.wG=state.wm | state.wG;
state.vF=state.wM ^ state.vF;
state.vJ=state.vY & state.wM;
state.vs=state.wm | state.wM;
state.tR=state.vY & state.wM;
state.tR=state.tQ ^ state.tR;
state.wG=state.tR ^ state.wG;
state.wG=state.wG & ~state.ug;
state.wM=state.wM & ~state.tQ;
state.tR=state.vH & ~state.tu;
state.tR=state.uy ^ state.tR;
state.wi=state.vu & ~state.tR;
state.uS=state.vu & state.tR;
state.vw=~state.tu;
state.wZ=state.tu | state.vQ;
state.wZ=state.uM ^ state.wZ;
state.wZ=state.vu & state.wZ;
state.wZ=state.vq ^ state.wZ;
state.vq=state.tu | state.vY;
state.vq=state.vQ ^ state.vq;
state.wH=state.vu & ~state.vq;
state.uD=state.tQ & ~state.tu;
state.xa=state.vY & state.uD;
state.xa=state.xa & ~state.wm;
state.xb=state.wm | state.uD;
state.xb=state.uH ^ state.xb;
state.uH=state.vY & state.uD;
state.uD=state.uD & state.wm;
state.xc=state.wc & ~state.tu;
state.xc=state.tC & ~state.xc;
state.xd=state.tu ^ state.tQ;
state.xe=state.xd & ~state.wm;
state.xf=state.vY & ~state.xd;
state.xf=state.tQ ^ state.xf;
state.uD=state.xf ^ state.uD;
state.uD=state.ug | state.uD;
state.uD=state.vF ^ state.uD;
state.uH=state.xd ^ state.uH;
state.xe=state.uH ^ state.xe;
state.xe=state.xe & ~state.ug;
state.uH=state.vQ & ~state.tu;
state.uH=state.uy ^ state.uH;
state.uH=state.vu & state.uH;
state.uH=state.tR ^ state.uH;
state.uQ=state.uH ^ state.uQ;
state.uQ=state.ua | state.uQ;
state.uy=state.uy & ~state.tu;
state.uS=state.uy ^ state.uS;
state.uM=state.tu | state.uM;
state.uM=state.vY ^ state.uM;
state.uH=state.uM | state.vu;
state.uH=state.tR ^ state.uH;
state.xc=state.uH ^ state.xc;
state.uQ=state.xc ^ state.uQ;
state.ul=state.uQ ^ state.ul;
state.wi=state.uM ^ state.wi;
state.vQ=state.vQ & ~state.tu;
state.vQ=state.vY ^ state.vQ;
state.wH=state.vQ ^ state.wH;
state.vQ=state.vQ & ~state.vu;
state.vQ=state.vq ^ state.vQ;
state.wk=state.vQ ^ state.wk;
state.wk=state.ua | state.wk;
// vQ is reused for tu & tQ; its earlier value was last read in the wk update just above, so that
// step must stay before this one.
state.vQ=state.tu & state.tQ;
state.vq=state.wm | state.vQ;
state.vq=state.tL ^ state.vq;
state.vq=state.ug | state.vq;
state.vJ=state.vQ ^ state.vJ;
state.tL=state.vY & state.vQ;
state.uM=state.ug | state.tL;
state.vq=state.tL ^ state.vq;
state.tL=state.vY & ~state.vQ;
state.tL=state.tu ^ state.tL;
state.tL=state.tL & ~state.wm;
state.tL=state.vJ ^ state.tL;
state.vJ=state.vY & ~state.vQ;
state.vJ=state.wm | state.vJ;
state.vJ=state.xd ^ state.vJ;
state.uM=state.vJ ^ state.uM;
state.wJ=state.vQ ^ state.wJ;
state.vJ=state.vY & ~state.vQ;
state.vJ=state.tQ ^ state.vJ;
state.xa=state.vJ ^ state.xa;
state.xa=state.xa & ~state.ug;
state.xa=state.xb ^ state.xa;
state.vQ=state.tQ & ~state.vQ;
state.vQ=state.vY & ~state.vQ;
state.vQ=state.wM ^ state.vQ;
state.vQ=state.wm & ~state.vQ;
state.wM=state.vY & state.tu;
state.wM=state.tu ^ state.wM;
state.wM=state.wM & ~state.wm;
state.wM=state.wJ ^ state.wM;
state.wJ=state.vY & ~state.tu;
state.wJ=state.vY ^ state.wJ;
// tQ is overwritten only after its last read in the vQ and vJ steps above, so tQ terms below refer
// to this new value.
state.tQ=state.wJ & ~state.vu;
state.tQ=state.wl ^ state.tQ;
state.tQ=state.tC & ~state.tQ;
state.tQ=state.wZ ^ state.tQ;
state.wk=state.tQ ^ state.wk;
state.wk=state.wk ^ state.uf;
state.wJ=state.vu & state.wJ;
state.wJ=state.vT ^ state.wJ;
state.wJ=state.tC & state.wJ;
state.wJ=state.wH ^ state.wJ;
state.wJ=state.wJ & ~state.ua;
state.wJ=state.vt ^ state.wJ;
state.ux=state.wJ ^ state.ux;
// ux ends as the complement of wJ ^ ux, so lanes where wJ and the incoming ux agree become 1; for
// instance wJ = 1 and ux = 1 give 0, then 1.
state.ux=~state.ux;
state.vH=state.vH & ~state.tu;
state.vH=state.tS ^ state.vH;
state.wr=state.vH ^ state.wr;
state.wr=state.tC & ~state.wr;
state.wr=state.wi ^ state.wr;
state.wi=state.vY & state.tu;
state.wi=state.xd ^ state.wi;
state.vQ=state.wi ^ state.vQ;
state.wG=state.vQ ^ state.wG;

state.vs=state.wi ^ state.vs;
state.vs=state.vs & ~state.ug;
state.vs=state.wM ^ state.vs;
state.wm=state.wi & ~state.wm;
state.wm=state.xf ^ state.wm;
state.wm=state.ug | state.wm;
state.wm=state.tL ^ state.wm;
state.tu=state.wc ^ state.tu;
state.tu=state.vu & ~state.tu;
state.tu=state.uy ^ state.tu;
state.tu=state.tC & state.tu;
state.tu=state.uS ^ state.tu;
state.tu=state.ua | state.tu;
state.tu=state.wr ^ state.tu;
// vX changes here, after the tA, uz and tU steps above have read its earlier value as a mask.
state.vX=state.tu ^ state.vX;
state.vZ=state.uC & ~state.vZ;
state.uW=state.uC & ~state.uW;
state.uW=state.tz ^ state.uW;
state.uW=state.tX | state.uW;
state.uW=state.vn ^ state.uW;
state.uW=state.tP & ~state.uW;
state.vn=state.uC & ~state.tz;
state.tu=state.vn & ~state.tH;
state.tu=state.uC ^ state.tu;
state.tF=state.tu ^ state.tF;
state.tF=state.tP & ~state.tF;
state.vn=state.tH | state.vn;
state.tt=state.uC & state.tt;
state.tt=state.uf ^ state.tt;
state.tt=state.tt & state.tH;
state.uf=state.uC & ~state.ws;
state.uf=state.tz ^ state.uf;
state.uf=state.tH | state.uf;
state.uf=state.vj ^ state.uf;
state.uf=state.tX | state.uf;
state.uf=state.uJ ^ state.uf;
state.uW=state.uf ^ state.uW;
state.ur=state.uW ^ state.ur;
state.uW=~state.ur;
state.ws=state.ws ^ state.uC;
state.vn=state.ws ^ state.vn;
state.vz=state.uC & ~state.vz;
state.vz=state.uT ^ state.vz;
state.tO=state.vz ^ state.tO;
// tO now masks wY, vf, uo, vO, va, wA, uP and wb in turn, most of which were last set in the vV
// block, so that block's results are consumed here.
state.wY=state.tO & ~state.wY;
state.wY=state.wf ^ state.wY;
state.vf=state.tO & ~state.vf;
state.vf=state.vh ^ state.vf;
// tW here is the value updated in the uk block, not the incoming one.
state.vf=state.tW & state.vf;
state.uo=state.tO & state.uo;
state.uo=state.vP ^ state.uo;
state.vf=state.uo ^ state.vf;
state.uw=state.vf ^ state.uw;
state.uw=~state.uw;
state.vO=state.tO & state.vO;
state.vO=state.vI ^ state.vO;
state.va=state.tO & state.va;
state.va=state.uj ^ state.va;
state.va=state.tW & ~state.va;
state.va=state.wY ^ state.va;
state.tV=state.va ^ state.tV;
state.wA=state.tO & ~state.wA;
state.wA=state.wR ^ state.wA;
state.uP=state.tO & ~state.uP;
state.uP=state.uB ^ state.uP;
state.uP=state.uP & state.tW;
state.uP=state.wA ^ state.uP;
// This is the only write to vB, so all the vB masks in the tB block used its incoming value.
state.vB=state.uP ^ state.vB;
state.wb=state.tO & state.wb;
state.wb=state.vU ^ state.wb;
state.wb=state.tW & ~state.wb;
state.wb=state.vO ^ state.wb;
state.us=state.wb ^ state.us;
state.us=~state.us;
state.vr=state.uC & state.vr;
state.vr=state.tT ^ state.vr;
state.tw=state.vr ^ state.tw;
state.wt=state.tw & ~state.wt;
state.wt=state.uN ^ state.wt;
state.tJ=state.tw & state.tJ;
state.tJ=state.ui ^ state.tJ;
state.tJ=state.ur | state.tJ;
state.vD=state.tw & ~state.vD;
state.vD=state.wj ^ state.vD;
state.vD=state.vD & ~state.ur;
state.wh=state.tw & ~state.wh;
state.wh=state.wO ^ state.wh;
state.tJ=state.wh ^ state.tJ;
state.tz=state.tJ ^ state.tz;
state.tz=~state.tz;
state.vo=state.tw & ~state.vo;
state.vo=state.tZ ^ state.vo;
state.we=state.tw & state.we;
state.we=state.wC ^ state.we;
state.we=state.ur | state.we;
state.we=state.wt ^ state.we;
state.wy=state.we ^ state.wy;
state.wy=~state.wy;
state.wS=state.tw & ~state.wS;
state.wS=state.ts ^ state.wS;
state.vD=state.wS ^ state.vD;
state.un=state.vD ^ state.un;
state.wU=state.tw & state.wU;
state.wU=state.wD ^ state.wU;
state.wU=state.ur | state.wU;
state.wU=state.vo ^ state.wU;
state.tN=state.wU ^ state.tN;
state.wU=state.uC & ~state.vp;
state.wU=state.vp ^ state.wU;
state.wN=state.wU ^ state.wN;
state.wN=state.wN & ~state.tX;
state.wN=state.uO ^ state.wN;
state.wN=state.tP & ~state.wN;
state.tt=state.wU ^ state.tt;
state.tt=state.tX | state.tt;
state.tt=state.vC ^ state.tt;
state.wN=state.tt ^ state.wN;
// This is the only write to uv in the pass; earlier maskings by uv used its incoming value, while
// the uv | x and x & ~uv terms below use this one.
state.uv=state.wN ^ state.uv;
state.wN=state.uk ^ state.uv;

state.tt=state.uv | state.tK;
state.tt=state.uz ^ state.tt;
state.tt=state.wQ | state.tt;

state.vC=state.uv | state.tW;
state.vC=state.uz ^ state.vC;
state.ue=state.vC ^ state.ue;
state.vC=state.uR & ~state.uv;
state.wK=state.vC ^ state.wK;
state.wK=state.wB | state.wK;

state.uO=state.uv | state.uR;
state.uO=state.tW ^ state.uO;
state.vp=state.uz & ~state.uv;
state.tK=state.uv | state.tK;
state.tK=state.uk ^ state.tK;
state.vo=state.wQ | state.tK;
state.wu=state.tK ^ state.wu;
state.wu=state.wB | state.wu;
state.ur=state.wq & ~state.uv;
state.ur=state.ur & ~state.wQ;
state.ur=state.wB | state.ur;
state.wD=state.uv | state.tW;
state.wD=state.vl ^ state.wD;
state.vl=state.uR & ~state.uv;
state.vl=state.uR ^ state.vl;
state.vl=state.wQ | state.vl;
state.vD=state.tW & ~state.uv;
state.vl=state.vD ^ state.vl;
state.vD=state.uv | state.tW;
state.vD=state.tW ^ state.vD;
state.vD=state.vD & ~state.wQ;
state.vD=state.vp ^ state.vD;
state.vp=state.vy & ~state.uv;
state.vp=state.vy ^ state.vp;
state.wS=state.wQ | state.vp;
state.wS=state.wN ^ state.wS;
state.wN=state.uk & ~state.uv;
state.wN=state.tW ^ state.wN;
state.tt=state.wN ^ state.tt;
state.ur=state.tt ^ state.ur;
state.wN=state.wQ & state.wN;

state.wN=state.vC ^ state.wN;
state.wu=state.wN ^ state.wu;
state.wu=state.wu & ~state.uq;
// uk is reassigned several times here as scratch before its final value ~uv; the XORs into vo and
// wu in between consume the intermediate values.
state.uk=state.uv | state.uk;
state.uk=state.uR ^ state.uk;
state.vo=state.uk ^ state.vo;
state.uk=state.uv | state.uR;
state.uk=state.uk & ~state.wQ;
state.uk=state.tK ^ state.uk;
state.uk=state.wB | state.uk;
state.uk=state.vD ^ state.uk;
state.wu=state.uk ^ state.wu;
state.wu=state.wu ^ state.uC;
state.wu=~state.wu;
state.uk=~state.uv;
state.vD=state.uR & ~state.uv;
state.vD=state.wq ^ state.vD;
state.wq=state.wQ | state.vD;
state.wq=state.vp ^ state.wq;
state.wq=state.wq & ~state.wB;
state.wq=state.ue ^ state.wq;
state.vD=state.vD & ~state.wQ;
state.vD=state.wD ^ state.vD;
state.vD=state.vD & ~state.wB;
state.vD=state.wS ^ state.vD;
state.wS=state.vy & ~state.uv;
state.wS=state.uz ^ state.wS;
state.wz=state.wS ^ state.wz;
state.wz=state.wB | state.wz;
state.wz=state.vl ^ state.wz;
state.wz=state.uq | state.wz;
state.wz=state.wq ^ state.wz;
state.tB=state.wz ^ state.tB;
state.wQ=state.wS & ~state.wQ;
state.wQ=state.uO ^ state.wQ;
state.wK=state.wQ ^ state.wK;
state.wK=state.wK & ~state.uq;
state.wK=state.vD ^ state.wK;
// vK is updated a second time here; the vK-keyed block in the middle of the pass read the earlier
// update, so moving this step would alter that block.
state.vK=state.wK ^ state.vK;
state.uR=state.uv | state.uR;
state.uR=state.vy ^ state.uR;
state.vM=state.uR ^ state.vM;
state.vM=state.vM & ~state.wB;
state.vM=state.vo ^ state.vM;
state.vM=state.uq | state.vM;
state.vM=state.ur ^ state.vM;
state.vS=state.vM ^ state.vS;
state.vS=~state.vS;
state.wU=state.tH | state.wU;
state.wU=state.wU & ~state.tX;
state.wU=state.vn ^ state.wU;
state.tF=state.wU ^ state.tF;
state.tY=state.tF ^ state.tY;
state.xe=state.tY | state.xe;
state.xe=state.wm ^ state.xe;
state.ud=state.xe ^ state.ud;
state.wa=state.tY & ~state.wa;
state.wa=state.ty ^ state.wa;
state.wa=state.wB & ~state.wa;
state.wp=state.tY & state.wp;
state.wp=state.uU ^ state.wp;
state.wp=state.wp & ~state.wB;
state.ww=state.tY & state.ww;
state.ww=state.wB | state.ww;
state.vs=state.vs | state.tY;
state.vs=state.wG ^ state.vs;
state.ve=state.vs ^ state.ve;
state.vb=state.tY & ~state.vb;
state.vb=state.tv ^ state.vb;
state.wp=state.vb ^ state.wp;
state.uY=state.wp ^ state.uY;
state.uY=~state.uY;
state.wa=state.vb ^ state.wa;
state.wa=state.wa ^ state.tX;
state.wa=~state.wa;
state.uA=state.tY & state.uA;
state.uA=state.wW ^ state.uA;
state.ww=state.uA ^ state.ww;
state.uh=state.ww ^ state.uh;
state.uD=state.uD & ~state.tY;
state.uD=state.xa ^ state.uD;
state.uI=state.uD ^ state.uI;
state.tI=state.tY & ~state.tI;
state.tI=state.vR ^ state.tI;
state.wB=state.tI & ~state.wB;
state.wo=state.tY & ~state.wo;
state.wo=state.uV ^ state.wo;
state.wB=state.wo ^ state.wB;
state.uZ=state.wB ^ state.uZ;
state.vq=state.vq & ~state.tY;
state.vq=state.uM ^ state.vq;
state.vq=state.vq ^ state.tH;
state.vq=~state.vq;
state.wI=state.uC & state.wI;
state.wI=state.wX ^ state.wI;
state.wX=state.wI & ~state.tH;
state.wX=state.vZ ^ state.wX;
// tX uses its incoming value as the mask to clear, after wX is rebuilt from the new wI, so these
// four steps depend on their exact order.
state.tX=state.wX & ~state.tX;
state.wI=state.tH | state.wI;
state.wI=state.um ^ state.wI;
state.tX=state.wI ^ state.tX;
state.vg=state.tX ^ state.vg;
// wd takes in vg here, and the steps from here to the end are keyed on this new wd together with
// vL, vx, tM and tE.
state.wd=state.vg ^ state.wd;
state.vg=state.vx & ~state.wd;

state.vk=state.vk & ~state.wd;
state.vk=state.tM ^ state.vk;
state.vk=state.vk & state.vL;
state.tX=state.vi & state.wd;
state.wI=state.tX & ~state.vL;
state.wI=state.vx & state.wI;
state.wI=state.vV & ~state.wI;
state.um=state.tU & ~state.wd;
state.um=state.tM ^ state.um;
state.tH=state.vL | state.wd;
// wX must read tH as vL | wd before the OR widens it; with vL = 0001, wd = 0010 and vx = 0100, wX
// = 0011 & ~0100 = 0011 and tH becomes 0111.
state.wX=state.tH & ~state.vx;
state.tH=state.tH | state.vx;
state.vZ=state.tM & ~state.wd;
state.vZ=state.uK ^ state.vZ;
state.vZ=state.vL & ~state.vZ;
state.uC=state.tE & ~state.wd;

state.uC=state.tM ^ state.uC;
state.uC=state.vL | state.uC;
state.uC=state.wv ^ state.uC;
state.uC=state.tw & ~state.uC;
state.uM=state.wd | state.tM;
state.uM=state.wv ^ state.uM;
state.wB=state.uM & ~state.vL;
state.wB=state.um ^ state.wB;
state.vk=state.uM ^ state.vk;
state.uC=state.vk ^ state.uC;
state.vk=state.vi & ~state.wd;
state.uM=state.vk & ~state.vL;
state.uM=state.tX ^ state.uM;
state.vg=state.uM ^ state.vg;
state.uM=state.vx & state.vk;
state.um=state.vk & ~state.vL;
state.wV=state.um ^ state.wV;
state.wV=state.vV & state.wV;
state.wV=state.wX ^ state.wV;
state.wV=state.wV & ~state.uF;
// vk here is vi & ~wd, and the two XORs flip it in lanes where exactly one of vL and vx is set.
state.vk=state.vk ^ state.vL;
state.vk=state.vk ^ state.vx;
state.wX=state.wd | state.wv;
state.wX=state.tM ^ state.wX;
state.um=state.wd | state.tM;
state.um=state.uc ^ state.um;
state.um=state.um & ~state.vL;
state.wo=state.wd | state.tE;
state.wo=state.tM ^ state.wo;
state.wo=state.vL & ~state.wo;
state.wo=state.wv ^ state.wo;
state.wo=state.tw & state.wo;
state.uV=state.wd & ~state.vL;
state.uV=state.tX ^ state.uV;
state.uc=state.uc & ~state.wd;
state.uc=state.vL | state.uc;
state.uc=state.wX ^ state.uc;
state.wo=state.uc ^ state.wo;
state.wv=state.wd | state.wv;
state.wv=state.tE ^ state.wv;
state.um=state.wv ^ state.um;
state.um=state.tw & state.um;
state.um=state.wB ^ state.um;
state.wB=state.um & state.vN;
state.wB=state.uC ^ state.wB;
state.tD=state.wB ^ state.tD;
state.um=state.vN | state.um;
state.um=state.uC ^ state.um;
state.vm=state.um ^ state.vm;
state.vZ=state.wv ^ state.vZ;
state.vZ=state.tw & ~state.vZ;
// These last two values, vL | wd in wv and ~wd in um, stay in the state and are what the next
// transform call, or any other holder of the same CipherState, starts from.
state.wv=state.vL | state.wd;
state.um=~state.wd;
    }
}
