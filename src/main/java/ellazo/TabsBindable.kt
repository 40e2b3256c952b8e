package ellazo

/** A home module whose tabs' fragments are set up once the home screen binds it ([FragmentHostModule.bind]). */
interface TabsBindable : FragmentHostModule
