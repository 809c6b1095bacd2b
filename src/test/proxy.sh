# The plugin's jobs, run through the stand-in proxy: chat goes in, what the player gets comes out.
set -e
mvn -B -q clean package dependency:build-classpath -Dmdep.outputFile=target/cp
chat() { printf "$1" | java -cp "$(cat target/cp)" stubs/Proxy.java survival lobby | diff - <(printf "$2"); }
chat '/LOBBY\n/lobby\nhello\n/spawn\n/spawn\n' 'message: Connecting to lobby\nconnect: lobby\ncancelled
message: Already on lobby\ncancelled\nchat: hello\nmessage: Connecting to survival\nconnect: survival\ncancelled\nchat: /spawn\n'
printf 'aliases:\n  lobby:\n    /lobby: {}\n  nowhere:\n    /nowhere: {}\n  broken: 5\n' > target/BungeeAliases/config.yml
chat '/nowhere\n/lobby\n' 'chat: /nowhere\nconnect: lobby\ncancelled\n'
echo '2 passed, 0 failed'
